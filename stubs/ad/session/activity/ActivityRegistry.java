package ad.session.activity;

import java.util.ArrayList;
import java.util.List;

import ui.viewref.ActivityHolder;

/**
 * Stand-in for the viewability SDK's list of tracked activities (the SDK can't be had); their windows
 * are the roots that the view tree walk starts from.
 */
public class ActivityRegistry {
    public static ActivityRegistry instance = new ActivityRegistry();

    public final List<ActivityHolder> activityRefs = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return instance;
    }
}
