package app.denuncia;

import com.google.api.client.util.Key;

/**
 * Base request of {@link DenunciaApi}, holding the common query parameters.
 *
 * @param <T> type of response class
 */
public abstract class AbstractDenunciaRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {
  /**
   * Constructor.
   *
   * @param denunciaApi	the client issuing the request
   * @param method		HTTP method
   * @param uriTemplate	URI template for the path relative to the base URL
   * @param httpContent	request content or {@code null} for none
   * @param responseClass	response class
   */
  public AbstractDenunciaRequest(
      DenunciaApi denunciaApi,
      String method,
      String uriTemplate,
      Object httpContent,
      Class<T> responseClass) {
	// This is the only constructor, and its client parameter is typed DenunciaApi, so no other
	// client can issue these requests.
	super(denunciaApi, method, uriTemplate, httpContent, responseClass);
  }
  
  /**
   * Returns the DenunciaApi that issued this request.
   */
  @Override
  public final DenunciaApi getAbstractGoogleClient() {
    // Final, so no subclass can return a different client type.
    return (DenunciaApi) super.getAbstractGoogleClient();
  }
  
  /**
   * Overridden only to narrow the return type; each concrete request narrows it again.
   */
  @Override
  public AbstractDenunciaRequest<T> set(String parameterName, Object value) {
    return (AbstractDenunciaRequest<T>) super.set(parameterName, value);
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
