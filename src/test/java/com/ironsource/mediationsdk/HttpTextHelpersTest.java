/*
 * Checks IronSource's HTTP, JSON, stream and text helpers, plus the app version and app id it
 * reports. Each helper is called directly with fixed input, and the tests pin its exact result,
 * including how it behaves on empty, null, broken or out-of-range input.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP, JSON, stream and text helpers, and the app's version and id. */
@RunWith(RobolectricTestRunner.class)
public class HttpTextHelpersTest {

    @Test
    public void httpMethodsAndRequestPath() {
        // hasRequestBody is true for POST and false for DELETE. isHttpMethod is true for DELETE
        // and false for GET, and the match is case-sensitive, so "post" fails.
        assertTrue(IronSource.hasRequestBody("POST"));
        assertFalse(IronSource.hasRequestBody("DELETE"));
        assertTrue(IronSource.isHttpMethod("DELETE"));
        assertFalse(IronSource.isHttpMethod("GET"));
        assertFalse(IronSource.isHttpMethod("post"));

        // The path and query stay percent-encoded as sent. A URL with no path gives "/".
        assertEquals("/v1/ads?id=7&t=a%20b", IronSource.requestPath(HttpUrl.get("https://api.example/v1/ads?id=7&t=a%20b")));
        assertEquals("/", IronSource.requestPath(HttpUrl.get("https://api.example")));
    }

    private static JsonElement parse(String json) {
        // Wraps a string in a Gson JsonReader so each case is a single call.
        return IronSource.parseJsonElement(new JsonReader(new StringReader(json)));
    }

    @Test
    public void jsonElementsAreParsed() {
        assertEquals(3, parse("{\"a\":[1,2,3]}").getAsJsonObject().getAsJsonArray("a").size());
        // Empty input yields JsonNull rather than an error. Truncated or misspelled JSON throws
        // JsonSyntaxException.
        assertEquals(JsonNull.INSTANCE, parse(""));
        for (String broken : new String[]{"{\"a\":", "nul!"}) {
            try {
                parse(broken);
                fail(broken);
            } catch (JsonSyntaxException expected) {
            }
        }
    }

    @Test
    public void streamsAreReadAndClosed() throws Exception {
        byte[] data = new byte[20000];
        // The last byte is set to a non-zero value so that a read which dropped the tail would
        // fail the comparison. 20000 bytes is far larger than the 16 passed in.
        data[19999] = 9;
        assertArrayEquals(data, IronSource.readBytes(new ByteArrayInputStream(data), 16));

        Closeable failing = () -> {
            throw new IOException("close failed");
        };
        Exception cause = new IllegalStateException("body");
        // With a cause given, the close failure is attached to it as a suppressed exception and is
        // not thrown.
        IronSource.closeFinally(failing, cause);
        assertEquals("close failed", cause.getSuppressed()[0].getMessage());
        try {
            // Without a cause, the close failure itself is thrown.
            IronSource.closeFinally(failing, null);
            fail("the close failure is thrown without a cause");
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void numberCharacterAndIndexHelpers() {
        // -7 % 3 is -1 in Java, and adding 3 gives 2, the non-negative remainder.
        assertEquals(2, IronSource.positiveMod(-7, 3));
        // The Kotlin class for primitive int maps to the boxed Integer, while String maps to
        // itself.
        assertEquals(Integer.class, IronSource.getJavaObjectType(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, IronSource.getJavaObjectType(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class)));
        assertEquals(0, IronSource.nonNegative(-4));
        // With the ignore-case flag set, é and É compare equal. Without it, even a and A differ.
        assertTrue(IronSource.charsEqual('é', 'É', true));
        assertFalse(IronSource.charsEqual('a', 'A', false));

        assertEquals(2, IronSource.indexOfSequence("abcabc", "ca", 6));
        assertEquals(2, IronSource.indexOfSequence(new StringBuilder("abcabc"), "ca", 6));
        // A third argument of 1 finds nothing, even though "ca" starts at index 2.
        assertEquals(-1, IronSource.indexOfSequence(new StringBuilder("abcabc"), "ca", 1));
        assertEquals(3, IronSource.indexOfDot("www.example.com", 0, 0));
        assertEquals(11, IronSource.indexOfDot(new StringBuilder("www.example.com"), 4, 0));
        // The same start of 4 with a third argument of 2 gives 3, which is the dot before the
        // start.
        assertEquals(3, IronSource.indexOfDot(new StringBuilder("www.example.com"), 4, 2));
        assertEquals(4, IronSource.indexOfString(new StringBuilder("ads.example"), "example"));
        // String and StringBuilder can be mixed in either position.
        assertTrue(IronSource.containsSequence("ads.example", new StringBuilder("exam")));
        assertFalse(IronSource.containsSequence(new StringBuilder("ads"), "example"));
    }

    @Test
    public void appVersionAndAppId() {
        // Only the app's own package gets id 15, and any other package gets 0.
        assertEquals(15L, (long) IronSource.getAppIdForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals(0L, (long) IronSource.getAppIdForPackage("com.example.other"));
        assertEquals("1.0", IronSource.getAppVersionName(RuntimeEnvironment.getApplication()));
    }
}
