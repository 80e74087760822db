package app.logros.model;

import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for Logro.
 */
public final class Logro extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key("estrellas_logradas")
  public Long estrellasLogradas;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key("fecha_logro")
  public Long fechaLogro;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  public Long motivo;

  /**
   * The value may be {@code null}.
   */
  @Key("token_SocialAuth")
  public java.lang.String tokenSocialAuth;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key("total_estrellas")
  public Long totalEstrellas;

  /**
   * @return value or {@code null} for none
   */
  public Long getEstrellasLogradas() {
    return estrellasLogradas;
  }

  /**
   * @param estrellasLogradas estrellasLogradas or {@code null} for none
   */
  public Logro setEstrellasLogradas(Long estrellasLogradas) {
    this.estrellasLogradas = estrellasLogradas;
    // Returns this, so setters can be chained on one Logro.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getFechaLogro() {
    // No setter pairs with this getter, so assign the public field fechaLogro directly.
    return fechaLogro;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getMotivo() {
    return motivo;
  }

  /**
   * @param motivo motivo or {@code null} for none
   */
  public Logro setMotivo(Long motivo) {
    this.motivo = motivo;
    return this;
  }

  /**
   * @param tokenSocialAuth tokenSocialAuth or {@code null} for none
   */
  public Logro setTokenSocialAuth(java.lang.String tokenSocialAuth) {
    // No getter pairs with this setter, so read the public field. This is the only field not
    // marked @JsonString, and every Long field carries it.
    this.tokenSocialAuth = tokenSocialAuth;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTotalEstrellas() {
    // No setter exists for totalEstrellas either, so assign the field directly.
    return totalEstrellas;
  }

  @Override
  public Logro set(String fieldName, Object value) {
    return (Logro) super.set(fieldName, value);
  }

  @Override
  public Logro clone() {
    // The cast holds only while the superclass clone keeps the runtime class Logro.
    return (Logro) super.clone();
  }

}
