/*
 * Holds one relation record as a GenericJson, in which each @Key field is read from and written to
 * the JSON property named in its annotation. The setters return this so several fields can be set
 * in one chained expression, and set and clone are narrowed to return Relacion.
 */
package app.relaciones.model;

import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * JSON model of a relation between two users, as exchanged with the endpointRelacionesApi.
 */
public final class Relacion extends com.google.api.client.json.GenericJson {

  /**
   * This has no accessor here; it is filled by JSON parsing or through set("comprobacion", ...).
   */
  @Key
  public Boolean comprobacion;

  @Key("nick_solicitado")
  public String nickSolicitado;

  public Relacion setNickSolicitado(String nickSolicitado) {
    this.nickSolicitado = nickSolicitado;
    return this;
  }

  @Key("nick_solicitante")
  public String nickSolicitante;

  public Relacion setNickSolicitante(String nickSolicitante) {
    this.nickSolicitante = nickSolicitante;
    return this;
  }

  @Key
  public String mensaje;

  public Relacion setMensaje(String mensaje) {
    this.mensaje = mensaje;
    return this;
  }

  @JsonString
  @Key
  public Long estado;

  public Long getEstado() {
    return estado;
  }

  /**
   * This has no setter here; it is filled by parsing or by set("relacion_terminada_por", ...).
   */
  @Key("relacion_terminada_por")
  public String relacionTerminadaPor;

  /**
   * These @Key strings use mixed case ("SocialAuth"), unlike the snake_case strings elsewhere in
   * this class. Keep the exact case when editing.
   */
  @Key("token_SocialAuth_Solicitante")
  public String tokenSocialAuthSolicitante;

  public String getTokenSocialAuthSolicitante() {
    return tokenSocialAuthSolicitante;
  }
  
  public Relacion setTokenSocialAuthSolicitante(String tokenSocialAuthSolicitante) {
	    this.tokenSocialAuthSolicitante = tokenSocialAuthSolicitante;
	    return this;
	  }
  
  @Key("token_SocialAuth_Solicitado")
  public String tokenSocialAuthSolicitado;

  public Relacion setTokenSocialAuthSolicitado(String tokenSocialAuthSolicitado) {
	    this.tokenSocialAuthSolicitado = tokenSocialAuthSolicitado;
	    return this;
	  }
  
  @Override
  public Relacion set(String parameterName, Object value) {
    return (Relacion) super.set(parameterName, value);
  }

  @Override
  public Relacion clone() {
    return (Relacion) super.clone();
  }
}
