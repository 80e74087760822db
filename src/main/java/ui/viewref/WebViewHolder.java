/*
 * Forwards URL loads and scripts to a weakly held WebView and does nothing once that view has been
 * collected. evaluateScript prefixes the script with "javascript: " so that loadUrl runs it as
 * script.
 */
package ui.viewref;

import android.webkit.WebView;

import common.lang.text.util.StringUtils;

public class WebViewHolder extends ViewHolder<WebView> {
    public WebViewHolder(WebView view) {
        super(view);
    }

    public void loadUrl(String url) {
        WebView webView = getTarget();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void evaluateScript(String script) {
        String prefixedPayload = StringUtils.concat("javascript: ", script);
        WebView webView = getTarget();
        if (webView != null) {
            webView.loadUrl(prefixedPayload);
        }
    }
}
