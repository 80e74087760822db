package app.chat.model;

import d.g.c.a.d.b_2;
import d.g.c.a.d.h_2;
import d.g.c.a.f.l_2;

import java.util.List;

/**
 * Every field is a boxed type, so an unset value stays null instead of defaulting to zero or
 * false.
 */
public final class ChatMessage extends b_2 {

	@l_2("que_dijo")
	public String queDijo;

	@l_2("codigo_chat")
	public String codigoChat;

	@l_2("id_mensaje")
	public String idMensaje;

	@h_2
	@l_2
	public Long fecha;

	@l_2
	public String nick;

	@l_2
	public String pais;

	@l_2("token_socialauth_De_quien")
	public String tokenSocialauthDeQuien;

	@l_2("token_socialauth_Para_quien")
	public String tokenSocialauthParaQuien;

	@h_2
	@l_2
	public Long orientacion;

	@l_2
	public Boolean comprobacion;

	@l_2("usuarios_excluibles")
	public List<String> usuariosExcluibles;

	@l_2("publico_potencial")
	public Integer publicoPotencial;

	@l_2("nicks_online")
	public List<String> nicksOnline;

	@l_2("usuarios_online")
	public List<String> usuariosOnline;

	@l_2
	public Boolean leido;

	/**
	 * Setters return this so calls can be chained when a message is built.
	 */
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

	/**
	 * The cast relies on the superclass clone returning an object of this same runtime class.
	 */
	@Override
	public ChatMessage clone() {
		return (ChatMessage) super.clone();
	}

	/**
	 * Overridden only to narrow the return type, so chained calls keep the ChatMessage type.
	 */
	@Override
	public ChatMessage b(String s, Object o) {
		return (ChatMessage) super.b(s, o);
	}

}
