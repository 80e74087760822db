package app.relaciones;

import d.g.c.a.f.l_2;

/**
 * endpointRelacionesApi request.
 *
 * @param <T> the type of response object
 */
public abstract class RelacionesRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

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
	 * These fields are shared by every request of this service. Only oauthToken has an l_2 string
	 * that differs from its field name.
	 */
	@l_2 public String key;

	@l_2(value = "oauth_token") public String oauthToken;

	@l_2 public String fields;

	@l_2
	public Boolean prettyPrint;

	@l_2 public String userIp;

	@l_2 public String quotaUser;

	@l_2 public String alt;

	/**
	 * This is final, so subclasses cannot change the client type. The constructor accepts only a
	 * RelacionesApi, so the cast expects c to be that object.
	 */
	@Override
	public final RelacionesApi d() {
		return (RelacionesApi) super.c;
	}

	@Override
	public RelacionesRequest<T> b(String parameterName, Object value) {
		return (RelacionesRequest<T>) super.b(parameterName, value);
	}

}
