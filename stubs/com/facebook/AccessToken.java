/* Stand-in for the Facebook SDK's AccessToken (the SDK can't be had): a login's token and user id. */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {

    /** The token. */
    public final String e;

    /** The Facebook user id. */
    public final String i;

    public AccessToken(String token, String userId) {
        e = token;
        i = userId;
    }

    /** toJSONObject. */
    public JSONObject d() throws JSONException {
        return new JSONObject().put("token", e).put("user_id", i);
    }
}
