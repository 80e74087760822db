package app.denuncia.model;

import d.g.c.a.d.h_2;
import d.g.c.a.f.l_2;

/**
 * Each field's key in the body comes from its annotation string, not from the Java name; keep the
 * string when renaming a field.
 */
public final class ReportData extends d.g.c.a.d.b_2 {

  /**
   * Numeric fields are boxed Long so they can stay null when not set.
   */
  @h_2
  @l_2("causa_denuncia")
  public java.lang.Long causaDenuncia;

  @l_2("token_socialauth_denunciado")
  public java.lang.String tokenSocialauthDenunciado;

  @h_2
  @l_2
  public java.lang.Long motivo;

  @l_2("token_socialauth_denunciante")
  public java.lang.String tokenSocialauthDenunciante;

  /**
   * Setters return this, so a report can be built in one chained expression.
   */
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

  @h_2
  @l_2
  public java.lang.Long penalizacion;

  @Override
  public ReportData b(String fieldName, Object value) {
    return (ReportData) super.b(fieldName, value);
  }

  @Override
  public ReportData clone() {
    // Narrows clone's return type so callers need no cast.
    return (ReportData) super.clone();
  }

}
