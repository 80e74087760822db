package app.purchase.api;

import d.g.c.a.f.l_2;

/**
 * Base class for endpointcompras API requests.
 *
 * @param <T>
 *            type of response object
 */
public abstract class ApiRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

	public ApiRequest(PurchaseApi client,
	                  String method, String uriTemplate,
	                  Object content, Class<T> responseClass) {
		super(client, method, uriTemplate, content, responseClass);
	}

	@l_2
	public String alt;

	@l_2
	public String fields;

	@l_2
	public String key;

	@l_2("oauth_token")
	public String oauthToken;

	@l_2
	public Boolean prettyPrint;

	@l_2
	public String quotaUser;

	@l_2
	public String userIp;

	@Override
	public final PurchaseApi d() {
		// The cast holds only while c is the PurchaseApi given to the constructor, which accepts
		// no other client type.
		return (PurchaseApi) c;
	}

	@Override
	public ApiRequest<T> b(String name, Object value) {
		return (ApiRequest<T>) super.b(name, value);
	}
}
