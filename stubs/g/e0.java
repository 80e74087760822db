/* Stand-in for OkHttp's HttpUrl (obfuscated g.e0; OkHttp isn't on the class path): a parsed url's encoded path and query. */
package g;

import java.net.URI;

public final class e0 {

    private final URI uri;

    public e0(String url) {
        uri = URI.create(url);
    }

    /** The encoded path, "/" when the url has none. */
    public String d() {
        String path = uri.getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    /** The encoded query, or null. */
    public String f() {
        return uri.getRawQuery();
    }
}
