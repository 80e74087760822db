package app.error;

import d.g.c.a.f.l_2;

/**
 * Base of every ErrorApi request. It holds the shared query parameters, each a public field that
 * stays null until set.
 */
public abstract class AbstractErrorRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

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
  public final ErrorApi d() {
    // Final, so subclasses cannot change the client type returned.
    return (ErrorApi) c;
  }

  /**
   * Narrows the return type; subclasses narrow it again.
   */
  @Override

  public AbstractErrorRequest<T> b(String parameterName, Object value) {

    return (AbstractErrorRequest<T>) super.b(parameterName, value);

  }

  /** Data format for response. */

  @l_2

  public java.lang.String alt;

  /** Selector specifying which fields to include in a partial response. */

  @l_2

  public java.lang.String fields;

  /** API key. */

  @l_2

  public java.lang.String key;

  /** OAuth 2.0 token for the current user. */

  @l_2("oauth_token")

  public java.lang.String oauthToken;

  /** Returns response with indentations and line breaks. */

  @l_2

  public java.lang.Boolean prettyPrint;

  /** Available to use for quota purposes for server-side applications. */

  @l_2

  public java.lang.String quotaUser;

  /** IP address of the site where the request originates. */

  @l_2

  public java.lang.String userIp;

}
