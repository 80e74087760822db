package com.my.target;

/**
 * Stand-in for the ad SDK's web view message with a URL (the SDK can't be had): the page's
 * "onAdClick".
 */
public final class JsUrlMessage extends JsMessage {

    public final String url;

    public JsUrlMessage(String type, String url) {
        super(type);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
