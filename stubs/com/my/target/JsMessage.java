package com.my.target;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's web view message (the SDK can't be had): a message between the banner
 * page and the app, named by its type.
 */
public class JsMessage {

    public final String type;

    public JsMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type);
    }
}
