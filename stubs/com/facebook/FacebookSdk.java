/* Stand-in for the Facebook SDK's FacebookSdk (the SDK can't be had): the application context and the legacy-token flag. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /** Whether tokens of the SDK's older cache are still read. */
    private static boolean legacyTokenUpgradeSupported;

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The application context; null before sdkInitialize. */
    public static Context getApplicationContext() {
        // Unlike the Facebook SDK, which throws when it is not yet initialised.
        return applicationContext;
    }

    public static boolean isLegacyTokenUpgradeSupported() {
        return legacyTokenUpgradeSupported;
    }
}
