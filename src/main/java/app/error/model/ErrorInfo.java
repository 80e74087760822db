/*
 * Holds the JSON body that ErrorApi.sendError sends in its POST, under the keys named by each
 * @Key; setters return the same instance so calls chain.
 */
package app.error.model;

import com.google.api.client.util.Key;

public final class ErrorInfo extends com.google.api.client.json.GenericJson {

  @Key("app_Name")

  public java.lang.String appName;

  @Key

  public java.lang.String version;

  @Key

  public java.lang.Integer sdk;

  @Key

  public java.lang.String error;

  /**
   * No setter exists for this field; assign it directly or call set with the JSON key
   * "token_socialauth".
   */
  @Key("token_socialauth")

  public java.lang.String tokenSocialauth;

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

  public ErrorInfo set(String fieldName, Object value) {

    return (ErrorInfo) super.set(fieldName, value);

  }

  @Override

  public ErrorInfo clone() {

    return (ErrorInfo) super.clone();

  }

}
