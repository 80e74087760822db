package ad.session.core.tracking;

import java.util.ArrayList;
import java.util.List;

import ui.viewref.ActivityHolder;

/**
 * Stand-in for the viewability SDK's list of tracked activities (the SDK can't be had); their windows
 * are the roots that the view walk starts from.
 */
public class ActivityTracker {
    public static ActivityTracker instance = new ActivityTracker();

    public final List<ActivityHolder> holders = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }
}
