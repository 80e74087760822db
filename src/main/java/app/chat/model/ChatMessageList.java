/*
 * Wraps a JSON object whose items key holds an array of ChatMessage objects. getItems returns that
 * parsed list itself.
 */
package app.chat.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ChatMessageList extends GenericJson {

	@Key
	public List<ChatMessage> items;

	public List<ChatMessage> getItems() {
		return items;
	}

	@Override
	public ChatMessageList set(String s, Object o) {
		return (ChatMessageList) super.set(s, o);
	}

	@Override
	public ChatMessageList clone() {
		return (ChatMessageList) super.clone();
	}

	static {
		// Obtains the library's cached null marker for ChatMessage as soon as this class loads.
		Data.nullOf(ChatMessage.class);
	}

}
