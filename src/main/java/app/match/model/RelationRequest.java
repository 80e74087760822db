/*
 * Carries one relation request between two users as a JSON object, with the keys fixed by the @Key
 * annotations. It holds both users' nicks and social-auth tokens, a status, a message and a check
 * flag. The JSON parser fills the public fields, and callers read them directly or through the
 * getters.
 */
package app.match.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class RelationRequest extends GenericJson {

  @Key
  @JsonString
  public Long estado;

  @Key
  public String mensaje;

  @Key
  public Boolean comprobacion;

  @Key(value = "nick_solicitante")
  public String nickSolicitante;

  @Key(value = "nick_solicitado")
  public String nickSolicitado;

  @Key(value = "token_SocialAuth_Solicitado")
  public String tokenSocialAuthSolicitado;

  @Key(value = "token_SocialAuth_Solicitante")
  public String tokenSocialAuthSolicitante;

  @Key(value = "relacion_terminada_por")
  public String relacionTerminadaPor;


  /* GETTERS */
  public Boolean getComprobacion() {
    return comprobacion;
  }

  public String getNickSolicitado() {
    return nickSolicitado;
  }

  public String getNickSolicitante() {
    return nickSolicitante;
  }

  public String getTokenSocialAuthSolicitado() {
    return tokenSocialAuthSolicitado;
  }

  public String getTokenSocialAuthSolicitante() {
    return tokenSocialAuthSolicitante;
  }

  @Override
  public RelationRequest set(String fieldName, Object value) {
    return (RelationRequest) super.set(fieldName, value);
  }

  @Override
  public RelationRequest clone() {
    return (RelationRequest) super.clone();
  }
}
