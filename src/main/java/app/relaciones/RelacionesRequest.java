package app.relaciones;

import com.google.api.client.util.Key;

/**
 * endpointRelacionesApi request.
 *
 * @param <T> the type of response object
 */
public abstract class RelacionesRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

	/**
	 * @param client        the API client
	 * @param httpMethod    HTTP Method
	 * @param uriTemplate   URI template for the path relative to the base URL
	 * @param content       request body or {@code null} if there is no content
	 * @param responseClass Response class to parse into
	 */
	public RelacionesRequest(RelacionesApi client, String httpMethod, String uriTemplate, Object content, Class<T> responseClass) {
		super(client, httpMethod, uriTemplate, content, responseClass);
	}

	/**
	 * These fields are shared by every request of this service. Only oauthToken has a @Key string
	 * that differs from its field name.
	 */
	@Key public String key;

	@Key(value = "oauth_token") public String oauthToken;

	@Key public String fields;

	@Key
	public Boolean prettyPrint;

	@Key public String userIp;

	@Key public String quotaUser;

	@Key public String alt;

	/**
	 * This is final, so subclasses cannot change the client type. The constructor accepts only a
	 * RelacionesApi, so the cast expects the client to be that object.
	 */
	@Override
	public final RelacionesApi getAbstractGoogleClient() {
		return (RelacionesApi) super.getAbstractGoogleClient();
	}

	@Override
	public RelacionesRequest<T> set(String parameterName, Object value) {
		return (RelacionesRequest<T>) super.set(parameterName, value);
	}

}
