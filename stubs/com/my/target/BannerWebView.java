package com.my.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's banner web view (the SDK can't be had): shows the banner's HTML, hands
 * the page's messages (posted as JSON to BannerWebView.postMessage), link clicks and load errors to
 * its listener, and posts commands to the page as window messages.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public final class BannerWebView extends WebView {

    public BannerWebViewListener listener;

    public BannerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "BannerWebView");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    listener.onClick(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onError(description);
                }
            }
        });
    }

    public void setBannerWebViewListener(BannerWebViewListener listener) {
        this.listener = listener;
    }

    public void setData(JSONObject data, String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void sendCommand(JsMessage command) throws JSONException {
        loadUrl("javascript:window.postMessage(" + command.toJson() + ", '*')");
    }

    @JavascriptInterface
    public void postMessage(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        String type = object.getString("type");
        final JsMessage message;
        switch (type) {
            case "onAdClick":
                message = new JsUrlMessage(type, object.optString("url"));
                break;
            case "onStat":
                List<String> stats = new ArrayList<>();
                JSONArray array = object.optJSONArray("stats");
                for (int i = 0; array != null && i < array.length(); i++) {
                    stats.add(array.getString(i));
                }
                message = new JsStatMessage(type, stats);
                break;
            case "onError":
            case "onAdError":
                message = new JsErrorMessage(type, object.has("error") ? object.getString("error") : null);
                break;
            default:
                message = new JsMessage(type);
        }
        // The page calls in on a background thread
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.handleJsMessage(message);
                }
            }
        });
    }

    public interface BannerWebViewListener {

        void onClick(String url);

        void onError(String errorDescription);

        void handleJsMessage(JsMessage message);
    }
}
