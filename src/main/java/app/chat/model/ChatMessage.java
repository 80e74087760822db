/*
 * Holds one chat message as a JSON object. Each @Key field is read from and written to the JSON
 * key named in its annotation, or to the field name when none is given, and keys without a field
 * stay in the generic map. Setters return the same instance so calls can be chained, and the
 * overridden clone and set only narrow the return type to ChatMessage.
 */
package app.chat.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class ChatMessage extends GenericJson {

	@Key("que_dijo")
	public String queDijo;

	@Key("codigo_chat")
	public String codigoChat;

	@Key("id_mensaje")
	public String idMensaje;

	@JsonString
	@Key
	public Long fecha;

	@Key
	public String nick;

	@Key
	public String pais;

	@Key("token_socialauth_De_quien")
	public String tokenSocialauthDeQuien;

	@Key("token_socialauth_Para_quien")
	public String tokenSocialauthParaQuien;

	/**
	 * Also sent as a JSON string, like fecha.
	 */
	@JsonString
	@Key
	public Long orientacion;

	@Key
	public Boolean comprobacion;

	@Key("usuarios_excluibles")
	public List<String> usuariosExcluibles;

	@Key("publico_potencial")
	public Integer publicoPotencial;

	@Key("nicks_online")
	public List<String> nicksOnline;

	@Key("usuarios_online")
	public List<String> usuariosOnline;

	@Key
	public Boolean leido;

	public ChatMessage setFecha(Long fecha) {
		this.fecha = fecha;
		return this;
	}

	public Boolean getLeido() {
		return leido;
	}

	public List<String> getNicksOnline() {
		return nicksOnline;
	}

	public String getQueDijo() {
		return queDijo;
	}

	public String getTokenSocialauthDeQuien() {
		return tokenSocialauthDeQuien;
	}

	public List<String> getUsuariosOnline() {
		return usuariosOnline;
	}

	public ChatMessage setNick(String nick) {
		this.nick = nick;
		return this;
	}

	public ChatMessage setQueDijo(String queDijo) {
		this.queDijo = queDijo;
		return this;
	}

	public ChatMessage setTokenSocialauthDeQuien(String tokenSocialauthDeQuien) {
		this.tokenSocialauthDeQuien = tokenSocialauthDeQuien;
		return this;
	}

	public ChatMessage setTokenSocialauthParaQuien(String tokenSocialauthParaQuien) {
		this.tokenSocialauthParaQuien = tokenSocialauthParaQuien;
		return this;
	}

	public ChatMessage setOrientacion(Long orientacion) {
		this.orientacion = orientacion;
		return this;
	}

	public ChatMessage setPais(String pais) {
		this.pais = pais;
		return this;
	}

	@Override
	public ChatMessage clone() {
		return (ChatMessage) super.clone();
	}

	/**
	 * Stores a value under any key, declared or not, and returns this message for chaining.
	 */
	@Override
	public ChatMessage set(String s, Object o) {
		return (ChatMessage) super.set(s, o);
	}

}
