package app.chat;

import com.google.api.client.util.Key;

/**
 * endpointchatApi request.
 *
 * @param <T> the type of response object
 */
public abstract class ChatRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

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
	 * These fields are shared by every chat request. Only oauthToken has a @Key string that
	 * differs from its field name.
	 */
	@Key
	public String key;

	@Key(value = "oauth_token")
	public String oauthToken;

	@Key
	public String fields;

	@Key
	public Boolean prettyPrint;

	@Key
	public String userIp;

	@Key
	public String quotaUser;

	@Key
	public String alt;

	/**
	 * This is final, so subclasses cannot change the client type. The cast expects the client to be the
	 * ChatApi passed to the constructor, the only client type it accepts.
	 */
	@Override
	public final ChatApi getAbstractGoogleClient() {
		return (ChatApi) super.getAbstractGoogleClient();
	}

	@Override
	public ChatRequest<T> set(String parameterName, Object value) {
		return (ChatRequest<T>) super.set(parameterName, value);
	}

}
