/*
 * Holds the JSON body that DenunciaApi.reportUser sends in its POST. Each @Key field maps to the
 * JSON key named in it, or to its own name, and the chainable setters fill the fields before the
 * request is built.
 */
package app.denuncia.model;

import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class ReportData extends com.google.api.client.json.GenericJson {

  @JsonString
  @Key("causa_denuncia")
  public java.lang.Long causaDenuncia;

  @Key("token_socialauth_denunciado")
  public java.lang.String tokenSocialauthDenunciado;

  @JsonString
  @Key
  public java.lang.Long motivo;

  @Key("token_socialauth_denunciante")
  public java.lang.String tokenSocialauthDenunciante;

  public ReportData setCausaDenuncia(java.lang.Long causaDenuncia) {
    this.causaDenuncia = causaDenuncia;
    return this;
  }

  public ReportData setTokenSocialauthDenunciado(java.lang.String tokenSocialauthDenunciado) {
    this.tokenSocialauthDenunciado = tokenSocialauthDenunciado;
    return this;
  }

  public ReportData setMotivo(java.lang.Long motivo) {
    this.motivo = motivo;
    return this;
  }

  public ReportData setTokenSocialauthDenunciante(java.lang.String tokenSocialauthDenunciante) {
    this.tokenSocialauthDenunciante = tokenSocialauthDenunciante;
    return this;
  }

  /**
   * No setter exists for this field; assign it directly or call set("penalizacion", value).
   */
  @JsonString
  @Key
  public java.lang.Long penalizacion;

  @Override
  public ReportData set(String fieldName, Object value) {
    return (ReportData) super.set(fieldName, value);
  }

  @Override
  public ReportData clone() {
    return (ReportData) super.clone();
  }

}
