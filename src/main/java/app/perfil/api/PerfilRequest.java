package app.perfil.api;

import d.g.c.a.f.l_2;

/**
 * PerfilApi request base class.
 */
public abstract class PerfilRequest<T> extends d.g.c.a.b.d.e.b_2<T> {

    /**
     * @param client service that issues the request
     * @param method HTTP Method
     * @param uriTemplate URI template for the path relative to the base URL
     * @param content A POJO that can be serialized into JSON or {@code null} for none
     * @param responseClass response class to parse into
     */
    public PerfilRequest(PerfilApi client, String method, String uriTemplate, Object content,
            Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    // Standard query parameters sent with every request.
    @l_2
    public String key;

    /**
     * The Java name oauthToken goes out under the key "oauth_token". The other fields here use
     * their own names.
     */
    @l_2("oauth_token")
    public String oauthToken;

    @l_2
    public Boolean prettyPrint;

    @l_2
    public String quotaUser;

    @l_2
    public String fields;

    @l_2
    public String alt;

    @l_2
    public String userIp;

    /** Returns the service that created this request. */
    @Override
    public final PerfilApi d() {
        // Final, so subclasses keep this return type. The cast throws ClassCastException if c
        // holds anything other than a PerfilApi.
        return (PerfilApi) c;
    }

    @Override
    public PerfilRequest<T> b(String parameterName, Object value) {
        return (PerfilRequest<T>) super.b(parameterName, value);
    }
}
