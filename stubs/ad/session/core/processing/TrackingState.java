package ad.session.core.processing;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ad.session.core.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's per-frame state (the SDK can't be had): the visible and hidden
 * session ids, the ancestors of visible session views, the session views and obstruction views to tag.
 */
public class TrackingState {
    public final SessionRegistry registry;
    public final HashSet<View> rootViews = new HashSet<>();
    public final HashSet<String> visibleSet = new HashSet<>();
    public final HashSet<String> hiddenSet = new HashSet<>();
    public final HashMap<View, String> tagsByView = new HashMap<>();
    public final HashMap<View, ArrayList<String>> listsByView = new HashMap<>();
    public boolean obstructed;

    public TrackingState(SessionRegistry registry) {
        this.registry = registry;
    }

    public HashSet<String> visibleIds() {
        return visibleSet;
    }

    public HashSet<String> hiddenIds() {
        return hiddenSet;
    }
}
