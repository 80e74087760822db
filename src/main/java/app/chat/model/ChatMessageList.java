package app.chat.model;

import d.g.c.a.d.b_2;
import d.g.c.a.f.f_2;
import d.g.c.a.f.l_2;

import java.util.List;

public final class ChatMessageList extends b_2 {

	@l_2
	public List<ChatMessage> items;

	public List<ChatMessage> getItems() {
		return items;
	}

	@Override
	public ChatMessageList b(String s, Object o) {
		return (ChatMessageList) super.b(s, o);
	}

	@Override
	public ChatMessageList clone() {
		return (ChatMessageList) super.clone();
	}

	static {
		// Runs once, when this class is first initialized, before any list instance is used.
		f_2.b(ChatMessage.class);
	}

}
