/*
 * Static helpers shared by the API clients: two precondition checks that throw with the given
 * message, and factories for the HTTP transport, the Facebook callback manager and the sign-in
 * credentials. The class holds no state and cannot be instantiated.
 */
package app.api;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.firebase.auth.AuthCredential;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The app's helper for the API clients: argument checks, the HTTP transport and the sign-in
 * credentials.
 */
public final class ApiServices {

    private ApiServices() {
    }

    /**
     * Returns the reference unchanged, so a check can wrap an assignment; String.valueOf turns a
     * null errorMessage into the text "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Formatting is done only when the check fails; a template with more placeholders than
     * arguments makes String.format throw instead of the intended IllegalStateException.
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object[] errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /** The Facebook CallbackManager that a screen's LoginButton reports its login to. */
    public static com.facebook.CallbackManager createFacebookCallback() {
        return new com.facebook.internal.CallbackManagerImpl();
    }

    /**
     * The transport for every API client. When the system property "backend.url" is set (e.g.
     * "http://127.0.0.1:8080/_ah/api/"), each request's root "https://host/_ah/api/" is replaced by it.
     */
    public static HttpTransport getTransport() {
        // Built once per call and captured by the wrapper below, which hands every request to it.
        final HttpTransport transport = AndroidHttp.newCompatibleTransport();
        final String backendUrl = System.getProperty("backend.url");
        if (backendUrl == null) {
            return transport;
        }
        // buildRequest is protected, so the wrapper reaches the wrapped transport's method through
        // reflection; any reflection failure comes back as an IOException, which callers of a
        // transport already handle.
        return new HttpTransport() {
            @Override
            protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
                try {
                    Method build = HttpTransport.class.getDeclaredMethod("buildRequest", String.class, String.class);
                    build.setAccessible(true);
                    // The anchored pattern replaces only the scheme, host and /_ah/api/ prefix;
                    // for example, a url whose path is /_ah/api/users/v1 becomes backendUrl
                    // followed by users/v1, and a url without that prefix passes unchanged.
                    return (LowLevelHttpRequest) build.invoke(transport, method,
                            url.replaceFirst("^https?://[^/]+/_ah/api/", backendUrl));
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    /** The credential of an email and password account. */
    public static AuthCredential createEmailCredential(String email, String password) {
        return new AuthCredential("password", email, password);
    }

    /** The credential of a Facebook login, from its access token. */
    public static AuthCredential buildFacebookCredential(String token) {
        return new AuthCredential("facebook.com", token, null);
    }
}
