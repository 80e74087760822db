package app.logros.api;

import app.logros.model.Logro;
import app.logros.model.LogroList;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Service definition for LogrosApi (v1).
 */
public class LogrosApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    static {
        // Ensure that the google-api-client library is compatible with this version.
        app.api.ApiServices.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION==1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION>=15,
                "You are currently running with version %s of google-api-client. You need at least version 1.15 of google-api-client to run version 1.25.0 of the endpointLogrosApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
    }

    /**
     * @param builder builder
     */
    public LogrosApi(Builder builder) {
        // Every setting comes from the builder. Builder.build() is the shown way to reach this
        // constructor.
        super(builder);
    }

    /**
     * The content is not null-checked, so a null Logro gives a POST with no body. When the request initializer is
     * non-null, the new request is handed to it before being returned.
     */
    public SetLogroRequest setLogro(Logro content) throws IOException {
        SetLogroRequest result = new SetLogroRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class SetLogroRequest extends LogrosRequest<Void> {

        private static final String REST_PATH = "setLogro";

        /**
         * Create a request for the method "setLogro".
         *
         * @param content the achievement to send
         */
        public SetLogroRequest(Logro content) {
            // The response type is Void, so a successful call yields no parsed body.
            super(LogrosApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public SetLogroRequest set(String parameterName, Object value) {
            // Narrows the return type so chained calls keep SetLogroRequest. The cast holds only
            // while the superclass returns this same object.
            return (SetLogroRequest) super.set(parameterName, value);
        }
    }

    /**
     * Builder for {@link LogrosApi}.
     */
    public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * @param transport HTTP transport
         * @param jsonFactory JSON factory
         * @param httpRequestInitializer HTTP request initializer or {@code null} for none
         */
        public Builder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
                com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // The root and the service path both end in a slash, and no REST_PATH starts with one,
            // so the parts join with exactly one slash between them.
            super(
                    transport,
                    jsonFactory,
                    "https://backend.example/_ah/api/",
                    "endpointLogrosApi/v1/",
                    httpRequestInitializer,
                    false);
            // Set after super(...) returns, so this value replaces anything the superclass
            // constructor set as the batch path.
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link LogrosApi}. */
        public LogrosApi build() {
            return new LogrosApi(this);
        }

        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setApplicationName(String applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }
    }

    /**
     * This is an inner class, so it needs an enclosing instance: build it as api.new
     * GetLogrosRequest(token). It is the only GET in this service.
     */
    public class GetLogrosRequest extends LogrosRequest<LogroList> {

        private static final String REST_PATH = "getLogros";

        /**
         * Create a request for the method "getLogros".
         *
         * @param tokenSocialAuth social auth token of the user
         */
        public GetLogrosRequest(String tokenSocialAuth) {
            super(LogrosApi.this, "GET", REST_PATH, null, LogroList.class);
            // The message marks the token as required. The field stays public, so it can still be
            // set to null after construction.
            app.api.ApiServices.checkNotNull(tokenSocialAuth, "Required parameter tokenSocialAuth must be specified.");
            this.tokenSocialAuth = tokenSocialAuth;
        }

        @Override
        public GetLogrosRequest set(String parameterName, Object value) {
            return (GetLogrosRequest) super.set(parameterName, value);
        }

        /**
         * Sent as "Token_SocialAuth" with an upper-case T, while Logro uses "token_SocialAuth".
         * Each spelling must match its own endpoint.
         */
        @Key("Token_SocialAuth")
        public String tokenSocialAuth;

    }

    /**
     * Same pattern as setLogro: the initializer is checked on every call, and that step is skipped when it is
     * null.
     */
    public BorrarLogrosRequest borrarLogros(String tokenSocialAuth) throws IOException {
        BorrarLogrosRequest result = new BorrarLogrosRequest(tokenSocialAuth);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class BorrarLogrosRequest extends LogrosRequest<Void> {

        private static final String REST_PATH = "borrarLogros";

        /**
         * Create a request for the method "borrarLogros".
         *
         * @param tokenSocialAuth social auth token of the user
         */
        public BorrarLogrosRequest(String tokenSocialAuth) {
            // POST with no body; the token is the only input.
            super(LogrosApi.this, "POST", REST_PATH, null, Void.class);
            app.api.ApiServices.checkNotNull(tokenSocialAuth, "Required parameter tokenSocialAuth must be specified.");
            this.tokenSocialAuth = tokenSocialAuth;
        }

        @Override
        public BorrarLogrosRequest set(String parameterName, Object value) {
            return (BorrarLogrosRequest) super.set(parameterName, value);
        }

        @Key("Token_SocialAuth")
        public String tokenSocialAuth;

    }

}
