package app.logros.api;

import com.google.api.client.util.Key;

/**
 * LogrosApi request base class.
 */
public abstract class LogrosRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client service that issues the request
     * @param method HTTP Method
     * @param uriTemplate URI template for the path relative to the base URL
     * @param content A POJO that can be serialized into JSON or {@code null} for none
     * @param responseClass response class to parse into
     */
    public LogrosRequest(LogrosApi client, String method, String uriTemplate, Object content,
            Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    // Standard query parameters sent with every request.
    @Key
    public String key;

    /**
     * The Java name oauthToken goes out under the key "oauth_token". The other fields here use
     * their own names.
     */
    @Key("oauth_token")
    public String oauthToken;

    @Key
    public Boolean prettyPrint;

    @Key
    public String quotaUser;

    @Key
    public String fields;

    @Key
    public String alt;

    @Key
    public String userIp;

    /** Returns the service that created this request. */
    @Override
    public final LogrosApi getAbstractGoogleClient() {
        // Final, so subclasses keep this return type. The cast throws ClassCastException if the client
        // holds anything other than a LogrosApi.
        return (LogrosApi) super.getAbstractGoogleClient();
    }

    @Override
    public LogrosRequest<T> set(String parameterName, Object value) {
        return (LogrosRequest<T>) super.set(parameterName, value);
    }
}
