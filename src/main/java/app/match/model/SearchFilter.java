/*
 * Holds the criteria of a profile search sent as JSON. These are the searcher's own sex,
 * orientation and coordinates, wanted ranges of age, height, weight and group size, a radius, a
 * country, a list of raza codes and yes/no wishes. Callers build it with chained setters, each
 * returning this, then hand the object to the JSON layer, which writes the @Key fields under their
 * annotated names. Unknown keys read back are kept in the GenericJson map rather than dropped.
 */
package app.match.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class SearchFilter extends GenericJson {

  @Key
  @JsonString
  public Long radio;

  @Key
  @JsonString
  public List<Long> raza;

  @Key(value = "altura_max")
  @JsonString
  public Long alturaMax;

  @Key(value = "edad_max")
  @JsonString
  public Long edadMax;

  @Key(value = "edad_min")
  @JsonString
  public Long edadMin;

  @Key(value = "mi_orientacion")
  @JsonString
  public Long miOrientacion;

  @Key(value = "mi_sexo")
  @JsonString
  public Long miSexo;

  @Key(value = "orientacion_buscada")
  @JsonString
  public Long orientacionBuscada;

  @Key(value = "peso_max")
  @JsonString
  public Long pesoMax;

  @Key(value = "peso_min")
  @JsonString
  public Long pesoMin;

  @Key(value = "sexo_buscado")
  @JsonString
  public Long sexoBuscado;

  @Key(value = "mi_latitud")
  public Double miLatitud;

  @Key(value = "que_sea_nuevo")
  public Boolean queSeaNuevo;

  @Key(value = "que_este_online")
  public Boolean queEsteOnline;

  @Key
  public String pais;

  @Key(value = "mi_longitud")
  public Double miLongitud;

  @Key(value = "que_tenga_casa")
  public Boolean queTengaCasa;

  @Key(value = "que_tenga_coche")
  public Boolean queTengaCoche;

  @Key(value = "que_tenga_moto")
  public Boolean queTengaMoto;

  @Key(value = "altura_min")
  @JsonString
  public Long alturaMin;

  @Key(value = "token_SocialAuth")
  public String tokenSocialAuth;

  /**
   * queSeaProfesional, numMinPersonas and numMaxPersonas have no typed setter; fill them through
   * the public field or through set with their JSON key name.
   */
  @Key(value = "que_sea_Profesional")
  public Boolean queSeaProfesional;

  @Key(value = "num_min_personas")
  @JsonString
  public Long numMinPersonas;

  @Key(value = "num_max_personas")
  @JsonString
  public Long numMaxPersonas;

  /**
   * Overriding clone and set to return SearchFilter lets copies and call chains skip a cast.
   */
  @Override
  public SearchFilter clone() {
    return (SearchFilter) super.clone();
  }

  public SearchFilter setAlturaMax(Long alturaMax) {
    this.alturaMax = alturaMax;
    return this;
  }

  public SearchFilter setEdadMax(Long edadMax) {
    this.edadMax = edadMax;
    return this;
  }

  public SearchFilter setEdadMin(Long edadMin) {
    this.edadMin = edadMin;
    return this;
  }

  public SearchFilter setMiOrientacion(Long miOrientacion) {
    this.miOrientacion = miOrientacion;
    return this;
  }

  public SearchFilter setMiSexo(Long miSexo) {
    this.miSexo = miSexo;
    return this;
  }

  public SearchFilter setOrientacionBuscada(Long orientacionBuscada) {
    this.orientacionBuscada = orientacionBuscada;
    return this;
  }

  public SearchFilter setPesoMax(Long pesoMax) {
    this.pesoMax = pesoMax;
    return this;
  }

  public SearchFilter setPesoMin(Long pesoMin) {
    this.pesoMin = pesoMin;
    return this;
  }

  public SearchFilter setRadio(Long radio) {
    this.radio = radio;
    return this;
  }

  public SearchFilter setSexoBuscado(Long sexoBuscado) {
    this.sexoBuscado = sexoBuscado;
    return this;
  }

  public SearchFilter setMiLatitud(Double miLatitud) {
    this.miLatitud = miLatitud;
    return this;
  }

  public SearchFilter setQueTengaCasa(Boolean queTengaCasa) {
    this.queTengaCasa = queTengaCasa;
    return this;
  }

  public SearchFilter setQueTengaCoche(Boolean queTengaCoche) {
    this.queTengaCoche = queTengaCoche;
    return this;
  }

  public SearchFilter setQueTengaMoto(Boolean queTengaMoto) {
    this.queTengaMoto = queTengaMoto;
    return this;
  }

  public SearchFilter setPais(String pais) {
    this.pais = pais;
    return this;
  }

  public SearchFilter setAlturaMin(Long alturaMin) {
    this.alturaMin = alturaMin;
    return this;
  }

  public SearchFilter setQueEsteOnline(Boolean queEsteOnline) {
    this.queEsteOnline = queEsteOnline;
    return this;
  }

  public SearchFilter setMiLongitud(Double miLongitud) {
    this.miLongitud = miLongitud;
    return this;
  }

  /**
   * Stores the given list itself, so later changes the caller makes to that list show up in the
   * filter.
   */
  public SearchFilter setRaza(List<Long> raza) {
    this.raza = raza;
    return this;
  }

  public SearchFilter setQueSeaNuevo(Boolean queSeaNuevo) {
    this.queSeaNuevo = queSeaNuevo;
    return this;
  }

  public SearchFilter setTokenSocialAuth(String tokenSocialAuth) {
    this.tokenSocialAuth = tokenSocialAuth;
    return this;
  }

  @Override
  public SearchFilter set(String fieldName, Object value) {
    return (SearchFilter) super.set(fieldName, value);
  }
}
