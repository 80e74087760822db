package ad.session.processing;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ad.session.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's per-tick state (the SDK can't be had): the visible and hidden ad
 * ids, the ancestors of visible ads, the ad views and the obstruction views to tag in the walk.
 */
public class ViewState {
    public final SessionRegistry registry;
    public final HashSet<View> rootViews = new HashSet<>();
    public final HashSet<String> visibleAdIds = new HashSet<>();
    public final HashSet<String> hiddenAdIds = new HashSet<>();
    public final HashMap<View, String> codeViewIdsByRootViews = new HashMap<>();
    public final HashMap<View, ArrayList<String>> adIdsByObstructionView = new HashMap<>();
    public boolean hasActiveCodeView;

    public ViewState(SessionRegistry registry) {
        this.registry = registry;
    }

    public HashSet<String> getViewAdIds() {
        return visibleAdIds;
    }

    public HashSet<String> getHiddenAdIds() {
        return hiddenAdIds;
    }
}
