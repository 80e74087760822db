/*
 * Checks, under Robolectric, that a WebViewHolder runs a script by loading it as a javascript URL
 * on the WebView it wraps, and that it matches its held view but not null.
 */
package ui.viewref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHolderTest {

    @Test
    public void evaluateScriptLoadsItAsAJavascriptUrlOnTheHeldView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewHolder holder = new WebViewHolder(webView);

        holder.evaluateScript("f()");

        // The shadow records the last URL the WebView loaded, so this pins the exact text: one
        // space between "javascript:" and the script.
        assertEquals("javascript: f()", shadowOf(webView).getLastLoadedUrl());
        assertTrue(holder.isTargetEqual(webView));
        // A null argument must not match the held view.
        assertFalse(holder.isTargetEqual(null));
    }
}
