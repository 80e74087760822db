/* Stand-in for the Facebook SDK's FacebookSdk (the SDK can't be had): the application context and the legacy-token flag. */
package d.e;

import android.content.Context;

public final class l_2 {

    /** Whether tokens of the SDK's older cache are still read. */
    public static boolean j;

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The application context; null before sdkInitialize. */
    public static Context b() {
        return applicationContext;
    }
}
