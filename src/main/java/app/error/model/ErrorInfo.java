package app.error.model;

import d.g.c.a.f.l_2;

/**
 * Each annotation string is the key used for its field in the body.
 */
public final class ErrorInfo extends d.g.c.a.d.b_2 {

  /**
   * The capital N in app_Name is part of the key, so keep it exactly.
   */
  @l_2("app_Name")

  public java.lang.String appName;

  @l_2

  public java.lang.String version;

  @l_2

  public java.lang.Integer sdk;

  @l_2

  public java.lang.String error;

  @l_2("token_socialauth")

  public java.lang.String tokenSocialauth;

  /**
   * Setters return this so an error report can be built in one chain.
   */
  public ErrorInfo setAppName(java.lang.String appName) {

    this.appName = appName;

    return this;

  }

  public ErrorInfo setVersion(java.lang.String version) {

    this.version = version;

    return this;

  }

  public ErrorInfo setSdk(java.lang.Integer sdk) {

    this.sdk = sdk;

    return this;

  }

  public ErrorInfo setError(java.lang.String error) {

    this.error = error;

    return this;

  }

  @Override

  public ErrorInfo b(String fieldName, Object value) {

    return (ErrorInfo) super.b(fieldName, value);

  }

  @Override

  public ErrorInfo clone() {

    // Narrows clone's return type so callers need no cast.
    return (ErrorInfo) super.clone();

  }

}
