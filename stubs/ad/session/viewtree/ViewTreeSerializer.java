/*
 * Describes a view as JSON of its screen x, y, width and height divided by JsonUtils.density; walk
 * gives each child to processView with the parent's description, using registered activities'
 * decor views for a null view and sorting root children by ascending Z.
 */
package ad.session.viewtree;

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

import ad.session.activity.ActivityRegistry;
import ad.session.util.JsonUtils;
import ui.viewref.ActivityHolder;

/**
 * Stand-in for the viewability SDK's view serializer (the SDK can't be had). A view is described by
 * its place and size on screen in dp; the top of the walk is the window of each tracked activity, a
 * view's children follow, in drawing order under a root view.
 */
public class ViewTreeSerializer implements ViewTreeWalker {

    @Override
    public JSONObject describeView(View view) {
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

    @Override
    public void walk(View view, JSONObject description, ViewTreeWalkListener listener, boolean isRoot) {
        List<View> children = new ArrayList<>();
        if (view == null) {
            for (ActivityHolder holder : ActivityRegistry.getInstance().activityRefs) {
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
            listener.processView(child, this, description);
        }
    }
}
