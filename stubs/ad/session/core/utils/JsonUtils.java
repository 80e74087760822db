package ad.session.core.utils;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the viewability SDK's JSON helper (the SDK can't be had): screen density for the view
 * descriptions, children under "childViews", the session's id and the ids of the sessions a view obstructs.
 */
public final class JsonUtils {
    public static float density = 1f;

    private JsonUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static void merge(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parent.put("childViews", children);
            }
            children.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void put(JSONObject view, String sessionId) {
        try {
            view.put("adId", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void put(JSONObject view, ArrayList<String> sessionIds) {
        try {
            view.put("obstructionFor", new JSONArray(sessionIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
