package app.relaciones.model;

import d.g.c.a.d.h_2;
import d.g.c.a.f.l_2;

/**
 * JSON model of a relation between two users, as exchanged with the endpointRelacionesApi.
 */
public final class Relacion extends d.g.c.a.d.b_2 {

  @l_2
  public Boolean comprobacion;

  @l_2("nick_solicitado")
  public String nickSolicitado;

  /**
   * Setters return this, so several can be chained on one Relacion.
   */
  public Relacion setNickSolicitado(String nickSolicitado) {
    this.nickSolicitado = nickSolicitado;
    return this;
  }

  @l_2("nick_solicitante")
  public String nickSolicitante;

  public Relacion setNickSolicitante(String nickSolicitante) {
    this.nickSolicitante = nickSolicitante;
    return this;
  }

  @l_2
  public String mensaje;

  public Relacion setMensaje(String mensaje) {
    this.mensaje = mensaje;
    return this;
  }

  /**
   * This is a boxed Long, so it stays null until set. Unboxing getEstado() into a long then throws
   * NullPointerException.
   */
  @h_2
  @l_2
  public Long estado;

  public Long getEstado() {
    return estado;
  }

  @l_2("relacion_terminada_por")
  public String relacionTerminadaPor;

  /**
   * These l_2 strings use mixed case ("SocialAuth"), unlike the snake_case strings elsewhere in
   * this class. Keep the exact case when editing.
   */
  @l_2("token_SocialAuth_Solicitante")
  public String tokenSocialAuthSolicitante;

  public String getTokenSocialAuthSolicitante() {
    return tokenSocialAuthSolicitante;
  }
  
  public Relacion setTokenSocialAuthSolicitante(String tokenSocialAuthSolicitante) {
	    this.tokenSocialAuthSolicitante = tokenSocialAuthSolicitante;
	    return this;
	  }
  
  @l_2("token_SocialAuth_Solicitado")
  public String tokenSocialAuthSolicitado;

  public Relacion setTokenSocialAuthSolicitado(String tokenSocialAuthSolicitado) {
	    this.tokenSocialAuthSolicitado = tokenSocialAuthSolicitado;
	    return this;
	  }
  
  @Override
  public Relacion b(String parameterName, Object value) {
    return (Relacion) super.b(parameterName, value);
  }

  @Override
  public Relacion clone() {
    return (Relacion) super.clone();
  }
}
