/*
 * Weak holder for an Activity that does not keep it alive.
 */
package ui.viewref;

import android.app.Activity;

public class ActivityHolder extends WeakViewRef<Activity> {

    public ActivityHolder(Activity activity) {
        super(activity);
    }
}
