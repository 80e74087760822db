/*
 * Represents a user's profile as exchanged in JSON: identity and tokens, body and age data,
 * location, possessions, premium and star data, and online and notification flags. It also carries
 * fields shared with relation requests, such as both nicks, both social-auth tokens, a message and
 * a check flag. The JSON parser fills the public @Key fields. Callers read them through getters,
 * which return null when the key was absent, and write them through chained setters that return
 * this. Only some fields have getters or setters; the rest are reached through the public field or
 * through set with the JSON key.
 */
package app.match.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class UserProfile extends GenericJson {

  @Key(value = "acepta_peticiones")
  public Boolean aceptaPeticiones;

  @Key
  @JsonString
  public Long altura;

  /**
   * The key spells device_ID with an underscore and capitals; JSON keys are case-sensitive, so the
   * other side must use exactly this form.
   */
  @Key(value = "device_ID")
  public String deviceID;

  @Key
  public Boolean esPremium;

  @Key
  public Double distancia;

  @Key(value = "edad_mayor")
  @JsonString
  public Long edadMayor;

  @Key(value = "edad_menor")
  @JsonString
  public Long edadMenor;

  @Key
  public Double latitud;

  @Key
  public Double longitud;

  @Key
  public String nick;

  @Key
  @JsonString
  public Long orientacion;

  @Key
  public String pais;

  @Key
  @JsonString
  public Long peso;

  @Key(value = "quiero_Dejar_claro_que")
  public String quieroDejarClaroQue;

  @Key
  @JsonString
  public Long estado;

  @Key
  @JsonString
  public Long raza;

  @Key
  @JsonString
  public Long sexo;

  @Key(value = "tiene_casa")
  public Boolean tieneCasa;

  @Key(value = "tiene_coche")
  public Boolean tieneCoche;

  @Key(value = "tiene_moto")
  public Boolean tieneMoto;

  @Key(value = "token_FCM")
  public String tokenFCM;

  /**
   * Three social-auth keys coexist: the requester and requested tokens mirror RelationRequest,
   * while token_socialauth, all lower case, is a separate key read by getTokenSocialauth. Mixing
   * up their spelling maps a value to the wrong field or into the unknown-key map.
   */
  @Key(value = "token_SocialAuth_Solicitante")
  public String tokenSocialAuthSolicitante;

  @Key(value = "token_SocialAuth_Solicitado")
  public String tokenSocialAuthSolicitado;

  @Key(value = "token_socialauth")
  public String tokenSocialauth;

  @Key(value = "nick_solicitante")
  public String nickSolicitante;

  @Key(value = "nick_solicitado")
  public String nickSolicitado;

  @Key(value = "cuantos_son")
  @JsonString
  public Long cuantosSon;

  @Key
  public Boolean comprobacion;

  @Key
  public String mensaje;

  @Key(value = "esta_online")
  public Boolean estaOnline;

  /**
   * Written as a JSON array of true/false values; setFotosPrivadas stores the caller's list itself
   * rather than a copy.
   */
  @Key(value = "fotos_privadas")
  public List<Boolean> fotosPrivadas;

  @Key
  @JsonString
  public Long estrellas;

  @Key(value = "fecha_cobro_estrellas")
  @JsonString
  public Long fechaCobroEstrellas;

  /**
   * fechaNacimiento, fechaUltimoAcceso and fechaCobroEstrellas are Longs sent as quoted strings;
   * nothing here converts them, so callers work with the raw number.
   */
  @Key(value = "fecha_nacimiento")
  @JsonString
  public Long fechaNacimiento;

  @Key(value = "fecha_ultimo_acceso")
  @JsonString
  public Long fechaUltimoAcceso;

  @Key(value = "token_Suscripcion_1_anyo_premium")
  public String tokenSuscripcion1AnyoPremium;

  @Key(value = "token_Suscripcion_medio_anyo_premium")
  public String tokenSuscripcionMedioAnyoPremium;

  @Key(value = "tiene_mensajes_sin_leer")
  public Boolean tieneMensajesSinLeer;

  @Key(value = "tipo_perfil")
  @JsonString
  public Long tipoPerfil;

  @Key
  @JsonString
  public Long app;

  /**
   * The Java name differs from the key: setNotificationsEnabled fills the JSON key
   * recibir_notificaciones, and that key is the name set must be given.
   */
  @Key(value = "recibir_notificaciones")
  public Boolean notificationsEnabled;
  @Key(value = "baja_voluntaria")
  @JsonString
  public Long bajaVoluntaria;

  /**
   * usuarioEliminado is a String with a getter but no setter, so only parsing, direct assignment
   * or set("usuario_eliminado", ...) fills it.
   */
  @Key(value = "usuario_eliminado")
  public String usuarioEliminado;

  public Long getTipoPerfil() {
    return tipoPerfil;
  }

  /**
   * Like every setter in this class it returns this, so calls such as setTipoPerfil(2L).setPais(p)
   * can be chained before sending.
   */
  public UserProfile setTipoPerfil(Long tipoPerfil) {
    this.tipoPerfil = tipoPerfil;
    return this;
  }

  public Long getBajaVoluntaria() {
    return bajaVoluntaria;
  }

  public UserProfile setBajaVoluntaria(Long bajaVoluntaria) {
    this.bajaVoluntaria = bajaVoluntaria;
    return this;
  }

  public String getUsuarioEliminado() {
    return usuarioEliminado;
  }

  public String getTokenSocialauth() {
    return tokenSocialauth;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getAceptaPeticiones() {
    return aceptaPeticiones;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getAltura() {
    return altura;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getComprobacion() {
    return comprobacion;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getDistancia() {
    return distancia;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getEdadMayor() {
    return edadMayor;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getEdadMenor() {
    return edadMenor;
  }


  /**
   * @return value or {@code null} for none
   */
  public Boolean getEsPremium() {
    return esPremium;
  }


  /**
   * @return value or {@code null} for none
   */
  public Boolean getEstaOnline() {
    return estaOnline;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getEstrellas() {
    return estrellas;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getFechaNacimiento() {
    return fechaNacimiento;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getFechaUltimoAcceso() {
    return fechaUltimoAcceso;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<Boolean> getFotosPrivadas() {
    return fotosPrivadas;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getLatitud() {
    return latitud;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getLongitud() {
    return longitud;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNick() {
    return nick;
  }


  /**
   * @return value or {@code null} for none
   */
  public Long getOrientacion() {
    return orientacion;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPais() {
    return pais;
  }


  /**
   * @return value or {@code null} for none
   */
  public Long getPeso() {
    return peso;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQuieroDejarClaroQue() {
    return quieroDejarClaroQue;
  }


  /**
   * @return value or {@code null} for none
   */
  public Long getRaza() {
    return raza;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSexo() {
    return sexo;
  }

  /**
   * @return value or {@code null} for none
   */

  public Boolean getTieneCasa() {
    return tieneCasa;
  }

  /**
   * @return value or {@code null} for none
   */

  public Boolean getTieneCoche() {
    return tieneCoche;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getTieneMoto() {
    return tieneMoto;
  }

  public UserProfile setAltura(Long altura) {
    this.altura = altura;
    return this;
  }

  public UserProfile setEdadMayor(Long edadMayor) {
    this.edadMayor = edadMayor;
    return this;
  }

  public UserProfile setEdadMenor(Long edadMenor) {
    this.edadMenor = edadMenor;
    return this;
  }

  public UserProfile setEstrellas(Long estrellas) {
    this.estrellas = estrellas;
    return this;
  }

  public UserProfile setFechaNacimiento(Long fechaNacimiento) {
    this.fechaNacimiento = fechaNacimiento;
    return this;
  }

  public UserProfile setOrientacion(Long orientacion) {
    this.orientacion = orientacion;
    return this;
  }

  public UserProfile setPeso(Long peso) {
    this.peso = peso;
    return this;
  }

  public UserProfile setRaza(Long raza) {
    this.raza = raza;
    return this;
  }

  public UserProfile setSexo(Long sexo) {
    this.sexo = sexo;
    return this;
  }

  public UserProfile setDeviceID(String deviceID) {
    this.deviceID = deviceID;
    return this;
  }

  public UserProfile setApp(Long app) {
    this.app = app;
    return this;
  }

  public UserProfile setPais(String pais) {
    this.pais = pais;
    return this;
  }

  public UserProfile setQuieroDejarClaroQue(String quieroDejarClaroQue) {
    this.quieroDejarClaroQue = quieroDejarClaroQue;
    return this;
  }

  public UserProfile setTokenFCM(String tokenFCM) {
    this.tokenFCM = tokenFCM;
    return this;
  }

  /**
   * getTokenFCM is the only accessor for token_FCM; the two subscription tokens have setters but
   * no getters, so reading them needs the public fields.
   */
  public String getTokenFCM() {
    return tokenFCM;
  }

  public UserProfile setTokenSocialauth(String tokenSocialauth) {
    this.tokenSocialauth = tokenSocialauth;
    return this;
  }

  public UserProfile setTokenSuscripcion1AnyoPremium(String tokenSuscripcion1AnyoPremium) {
    this.tokenSuscripcion1AnyoPremium = tokenSuscripcion1AnyoPremium;
    return this;
  }

  public UserProfile setTokenSuscripcionMedioAnyoPremium(String tokenSuscripcionMedioAnyoPremium) {
    this.tokenSuscripcionMedioAnyoPremium = tokenSuscripcionMedioAnyoPremium;
    return this;
  }

  public UserProfile setAceptaPeticiones(Boolean aceptaPeticiones) {
    this.aceptaPeticiones = aceptaPeticiones;
    return this;
  }

  public UserProfile setFotosPrivadas(List<Boolean> fotosPrivadas) {
    this.fotosPrivadas = fotosPrivadas;
    return this;
  }


  public UserProfile setLongitud(Double longitud) {
    this.longitud = longitud;
    return this;
  }

  public UserProfile setTieneCoche(Boolean tieneCoche) {
    this.tieneCoche = tieneCoche;
    return this;
  }

  /**
   * Narrowing clone to UserProfile lets a caller copy a profile, change it through the setters and
   * send it without a cast.
   */
  @Override
  public UserProfile clone() {
    return (UserProfile) super.clone();
  }

  public UserProfile setTieneMoto(Boolean tieneMoto) {
    this.tieneMoto = tieneMoto;
    return this;
  }


  public UserProfile setLatitud(Double latitud) {
    this.latitud = latitud;
    return this;
  }

  public UserProfile setNick(String nick) {
    this.nick = nick;
    return this;
  }

  public UserProfile setTieneCasa(Boolean tieneCasa) {
    this.tieneCasa = tieneCasa;
    return this;
  }

  public UserProfile setNotificationsEnabled(Boolean notificationsEnabled) {
    this.notificationsEnabled = notificationsEnabled;
    return this;
  }

  /**
   * fieldName must be the JSON key, for example "fecha_nacimiento" rather than "fechaNacimiento";
   * a name that matches no field goes into the unknown-key map, which is written out with the
   * object.
   */
  @Override
  public UserProfile set(String fieldName, Object value) {
    return (UserProfile) super.set(fieldName, value);
  }
}
