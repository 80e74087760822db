package com.my.target;

/**
 * Stand-in for the ad SDK's web view error message (the SDK can't be had): the page's error text,
 * if any.
 */
public final class JsErrorMessage extends JsMessage {

    public final String error;

    public JsErrorMessage(String type, String error) {
        super(type);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
