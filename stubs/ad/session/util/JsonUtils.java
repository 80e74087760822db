package ad.session.util;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the viewability SDK's JSON helper (the SDK can't be had): screen density for the view
 * descriptions, children under "childViews", the ad's id and the ids of the ads a view obstructs.
 */
public final class JsonUtils {
    public static float density = 1f;

    private JsonUtils() {
    }

    public static void initContext(Context context) {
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

    public static void putAdId(JSONObject view, String adId) {
        try {
            view.put("adId", adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putAdIds(JSONObject view, ArrayList<String> adIds) {
        try {
            view.put("obstructionFor", new JSONArray(adIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
