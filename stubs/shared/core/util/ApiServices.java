package shared.core.util;

import android.view.View;

/**
 * Stand-in for the viewability SDK's bridge-state helper (ad.session.core; the SDK can't be had):
 * holds the SDK script once ScriptDownloader has it, and tells whether a view is visible.
 */
public final class ApiServices {

    /** The loaded SDK script, null until a download is done. */
    public static String script;

    private ApiServices() {
    }

    /** True once the script is ready: nothing is left to load and the sessions can be tracked. */
    public static boolean isBlocked() {
        return script != null;
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
