package app.feedback;

import d.g.c.a.f.l_2;

/**
 * Base request of {@link FeedbackApi}, holding the common query parameters.
 *
 * @param <T> type of response class
 */
public abstract class AbstractFeedbackRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

  /**
   * Constructor.
   */
  public AbstractFeedbackRequest(
      FeedbackApi feedbackApi,
      String method,
      String uriTemplate,
      Object httpContent,
      Class<T> responseClass) {

	// This is the only constructor, and its client parameter is typed FeedbackApi, so no other
	// client can issue these requests.
	super( feedbackApi,  method , uriTemplate , httpContent, responseClass);

  }

  /** Returns the FeedbackApi that issued this request. */
  @Override
  public final FeedbackApi d() {
    // Final, so no subclass can return a different client type.
    return (FeedbackApi) c;
  }

  /**
   * Overridden only to narrow the return type; each concrete request narrows it again.
   */
  @Override
  public AbstractFeedbackRequest<T> b(String parameterName, Object value) {
    return (AbstractFeedbackRequest<T>) super.b(parameterName, value);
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
