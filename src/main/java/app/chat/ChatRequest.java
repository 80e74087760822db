package app.chat;

import d.g.c.a.f.l_2;

/**
 * endpointchatApi request.
 *
 * @param <T> the type of response object
 */
public abstract class ChatRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

	/**
	 * @param client        the API client
	 * @param httpMethod    HTTP Method
	 * @param uriTemplate   URI template for the path relative to the base URL
	 * @param content       request body or {@code null} if there is no content
	 * @param responseClass Response class to parse into
	 */
	public ChatRequest(ChatApi client, String httpMethod, String uriTemplate, Object content, Class<T> responseClass) {
		super(client, httpMethod, uriTemplate, content, responseClass);
	}

	/**
	 * These fields are shared by every chat request. Only oauthToken has an l_2 string that
	 * differs from its field name.
	 */
	@l_2
	public String key;

	@l_2(value = "oauth_token")
	public String oauthToken;

	@l_2
	public String fields;

	@l_2
	public Boolean prettyPrint;

	@l_2
	public String userIp;

	@l_2
	public String quotaUser;

	@l_2
	public String alt;

	/**
	 * This is final, so subclasses cannot change the client type. The cast expects c to be the
	 * ChatApi passed to the constructor, the only client type it accepts.
	 */
	@Override
	public final ChatApi d() {
		return (ChatApi) super.c;
	}

	@Override
	public ChatRequest<T> b(String parameterName, Object value) {
		return (ChatRequest<T>) super.b(parameterName, value);
	}

}
