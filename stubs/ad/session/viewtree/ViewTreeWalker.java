package ad.session.viewtree;

import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for the viewability SDK's view tree walker (the SDK can't be had).
 */
public interface ViewTreeWalker {

    interface ViewTreeWalkListener {
        void processView(View view, ViewTreeWalker walker, JSONObject parentDescription);
    }

    JSONObject describeView(View view);

    void walk(View view, JSONObject description, ViewTreeWalkListener listener, boolean isRoot);
}
