package support.core.util;

import android.view.View;

/**
 * Stand-in for the viewability SDK's bridge-state helper (ad.session; the SDK can't be had): holds the
 * SDK script once ScriptDownloadTask has it, and tells whether a view is visible.
 */
public final class ApiServices {

    /** The loaded SDK script, null until a download is done. */
    public static String script;

    private ApiServices() {
    }

    /** True once the script is ready: nothing is left to load and the ads can be tracked. */
    public static boolean isDisabled() {
        return script != null;
    }

    public static boolean isViewValid(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
