/*
 * Builds LogrosApi on google-http-client's MockHttpTransport, which logs each request's method and
 * URL and keeps each request object so its body can be read. Every request gets the same fixed
 * JSON answer chosen by the test. The tests can then check both the wire format the client
 * produces and how it parses a reply, with no backend involved.
 */
package app.logros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.logros.model.LogroList;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API classes as the app builds them, against google-http-client's own mock transport. */
@RunWith(RobolectricTestRunner.class)
public class LogrosApiTest {

    /**
     * JUnit creates a new instance for each test, so index 0 of both lists is always that test's
     * first request.
     */
    private final List<String> sent = new ArrayList<>();
    private final List<MockLowLevelHttpRequest> requests = new ArrayList<>();

    private LogrosApi api(final String answer) {
        MockHttpTransport transport = new MockHttpTransport() {
            @Override
            public LowLevelHttpRequest buildRequest(String method, String url) {
                sent.add(method + " " + url);
                MockLowLevelHttpRequest request = new MockLowLevelHttpRequest(url) {
                    @Override
                    public LowLevelHttpResponse execute() throws IOException {
                        // The JSON content type lets the client parse the answer. The same answer
                        // string is returned for every request made through this transport.
                        return new MockLowLevelHttpResponse().setContentType("application/json").setContent(answer);
                    }
                };
                requests.add(request);
                return request;
            }
        };
        return new LogrosApi.Builder(transport, new AndroidJsonFactory(), null)
                .setRootUrl("https://backend.example/_ah/api/").build();
    }

    @Test
    public void setLogroPostsTheAchievementWithLongsAsStrings() throws IOException {
        Logro logro = new Logro().setEstrellasLogradas(5L).setTokenSocialAuth("tok");
        // An empty answer is enough here because the test only looks at what was sent.
        api("").setLogro(logro).execute();

        assertEquals("POST https://backend.example/_ah/api/endpointLogrosApi/v1/setLogro", sent.get(0));
        String body = requests.get(0).getContentAsString();
        // The long fields go out as quoted JSON strings ("5", not 5). The JSON keys also differ in
        // case and style from the Java property names.
        assertTrue(body, body.contains("\"estrellas_logradas\":\"5\""));
        assertTrue(body, body.contains("\"token_SocialAuth\":\"tok\""));
    }

    @Test
    public void getLogrosSendsTheTokenAndParsesTheList() throws IOException {
        LogroList list = api("{\"items\":[{\"motivo\":\"2\",\"total_estrellas\":\"7\"}]}")
                .new GetLogrosRequest("tok").execute();

        // The token travels as the query parameter Token_SocialAuth.
        assertEquals("GET https://backend.example/_ah/api/endpointLogrosApi/v1/getLogros?Token_SocialAuth=tok", sent.get(0));
        // total_estrellas arrives as the string "7" and is parsed back into a Long.
        assertEquals(Long.valueOf(7), list.getItems().get(0).getTotalEstrellas());
    }
}
