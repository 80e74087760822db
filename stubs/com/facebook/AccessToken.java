/* Stand-in for the Facebook SDK's AccessToken (the SDK can't be had): a login's token and user id. */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {

    private final String token;

    /** The Facebook user id. */
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("token", token).put("user_id", userId);
    }
}
