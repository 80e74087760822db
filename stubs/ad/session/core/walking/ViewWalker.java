/*
 * Describes a view as JSON of its screen x, y, width and height divided by JsonUtils.density; walk
 * passes each child to the listener with the parent's description, using tracked activities' decor
 * views for a null view and sorting root children by ascending Z.
 */
package ad.session.core.walking;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.session.core.tracking.ActivityTracker;
import ad.session.core.utils.JsonUtils;
import ui.viewref.ActivityHolder;

/**
 * Stand-in for the viewability SDK's view walker (the SDK can't be had). A view is described by its
 * place and size on screen in dp; the top of the walk is the window of each tracked activity, a
 * view's children follow, in drawing order under a root view.
 */
public class ViewWalker {

    public interface WalkerListener {
        void addView(View view, ViewWalker walker, JSONObject parentDescription);
    }

    public JSONObject describe(View view) {
        int[] location = new int[2];
        int width = 0;
        int height = 0;
        if (view != null) {
            view.getLocationOnScreen(location);
            width = view.getWidth();
            height = view.getHeight();
        }
        JSONObject description = new JSONObject();
        try {
            description.put("x", (int) (location[0] / JsonUtils.density));
            description.put("y", (int) (location[1] / JsonUtils.density));
            description.put("width", (int) (width / JsonUtils.density));
            description.put("height", (int) (height / JsonUtils.density));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return description;
    }

    public void walk(View view, JSONObject description, WalkerListener listener, boolean isRoot) {
        List<View> children = new ArrayList<>();
        if (view == null) {
            for (ActivityHolder holder : ActivityTracker.getInstance().holders) {
                Activity activity = holder.getTarget();
                if (activity != null && activity.getWindow() != null) {
                    children.add(activity.getWindow().getDecorView());
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            if (isRoot) {
                Collections.sort(children, new Comparator<View>() {
                    @Override
                    public int compare(View a, View b) {
                        return Float.compare(ViewCompat.getZ(a), ViewCompat.getZ(b));
                    }
                });
            }
        }
        for (View child : children) {
            listener.addView(child, this, description);
        }
    }
}
