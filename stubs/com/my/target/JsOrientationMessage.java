package com.my.target;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's start message to the banner page (the SDK can't be had): the format,
 * its extra data and the screen orientation.
 */
public final class JsOrientationMessage extends JsMessage {

    public final JSONObject data;
    public final int orientation;

    public JsOrientationMessage(String type, JSONObject data, int orientation) {
        super(type);
        this.data = data;
        this.orientation = orientation;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("data", data).put("orientation", orientation);
    }
}
