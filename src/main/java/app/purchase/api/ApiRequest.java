package app.purchase.api;

import com.google.api.client.util.Key;

/**
 * Base class for endpointcompras API requests.
 *
 * @param <T>
 *            type of response object
 */
public abstract class ApiRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

	public ApiRequest(PurchaseApi client,
	                  String method, String uriTemplate,
	                  Object content, Class<T> responseClass) {
		super(client, method, uriTemplate, content, responseClass);
	}

	@Key
	public String alt;

	@Key
	public String fields;

	@Key
	public String key;

	@Key("oauth_token")
	public String oauthToken;

	@Key
	public Boolean prettyPrint;

	@Key
	public String quotaUser;

	@Key
	public String userIp;

	@Override
	public final PurchaseApi getAbstractGoogleClient() {
		// The cast holds only while the client is the PurchaseApi given to the constructor, which accepts
		// no other client type.
		return (PurchaseApi) super.getAbstractGoogleClient();
	}

	@Override
	public ApiRequest<T> set(String name, Object value) {
		return (ApiRequest<T>) super.set(name, value);
	}
}
