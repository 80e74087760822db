/*
 * Carries what FeedbackApi.sendFeedback posts, with the JSON key for each field taken from its
 * @Key. Every setter stores one value and returns this, so a body can be built in one chained
 * expression.
 */
package app.feedback.model;

import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for FeedbackInfo, serialized as the JSON body of the feedback request.
 */
public final class FeedbackInfo extends com.google.api.client.json.GenericJson {

  @Key
  public java.lang.String app;

  @Key
  public java.lang.String feedback;

  @Key
  public java.lang.String motivo;

  /**
   * The JSON key differs from the Java name, so set and parsed data use "token_socialauth".
   */
  @Key("token_socialauth")
  public java.lang.String tokenSocialauth;

  @Key
  public java.lang.String version;

  @JsonString
  @Key
  public java.lang.Long fecha;

  @Key
  public java.lang.String email;

  public FeedbackInfo setApp(java.lang.String app) {
    this.app = app;
    return this;
  }

  public FeedbackInfo setFeedback(java.lang.String feedback) {
    this.feedback = feedback;
    return this;
  }

  public FeedbackInfo setMotivo(java.lang.String motivo) {
    this.motivo = motivo;
    return this;
  }

  public FeedbackInfo setTokenSocialauth(java.lang.String tokenSocialauth) {
    this.tokenSocialauth = tokenSocialauth;
    return this;
  }

  public FeedbackInfo setVersion(java.lang.String version) {
    this.version = version;
    return this;
  }

  public FeedbackInfo setFecha(java.lang.Long fecha) {
    this.fecha = fecha;
    return this;
  }

  public FeedbackInfo setEmail(java.lang.String email) {
    this.email = email;
    return this;
  }

  /**
   * Overridden only to narrow the return type, so chained calls keep FeedbackInfo.
   */
  @Override
  public FeedbackInfo set(String fieldName, Object value) {
    return (FeedbackInfo) super.set(fieldName, value);
  }

  @Override
  public FeedbackInfo clone() {
    return (FeedbackInfo) super.clone();
  }

}
