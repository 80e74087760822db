package app.error;

import com.google.api.client.util.Key;

/**
 * Base of every ErrorApi request. It holds the shared query parameters, each a public field that
 * stays null until set.
 */
public abstract class AbstractErrorRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  public AbstractErrorRequest(

      ErrorApi errorapi,

      String method,

      String uriTemplate,

      Object httpContent,

      Class<T> responseClass) {

	// The client parameter is typed ErrorApi, so no other client can issue these requests.
	super(errorapi, method, uriTemplate, httpContent, responseClass);

  }

  /** Returns the ErrorApi that issued this request. */
  @Override
  public final ErrorApi getAbstractGoogleClient() {
    // Final, so subclasses cannot change the client type returned.
    return (ErrorApi) super.getAbstractGoogleClient();
  }

  /**
   * Narrows the return type; subclasses narrow it again.
   */
  @Override

  public AbstractErrorRequest<T> set(String parameterName, Object value) {

    return (AbstractErrorRequest<T>) super.set(parameterName, value);

  }

  /** Data format for response. */

  @Key

  public java.lang.String alt;

  /** Selector specifying which fields to include in a partial response. */

  @Key

  public java.lang.String fields;

  /** API key. */

  @Key

  public java.lang.String key;

  /** OAuth 2.0 token for the current user. */

  @Key("oauth_token")

  public java.lang.String oauthToken;

  /** Returns response with indentations and line breaks. */

  @Key

  public java.lang.Boolean prettyPrint;

  /** Available to use for quota purposes for server-side applications. */

  @Key

  public java.lang.String quotaUser;

  /** IP address of the site where the request originates. */

  @Key

  public java.lang.String userIp;

}
