/* Stand-in for the ad-mediation SDK's preference writers (not served; obfuscated d.i.c.e0.f_2): values go to the file the capping checks read. */
package d.i.c.e0;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {

    private static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
    }

    public static void b(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public static void b(Context context, String key, int value) {
        edit(context).putInt(key, value).apply();
    }

    public static void e(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    public static void a(Context context, String key, long value) {
        edit(context).putLong(key, value).apply();
    }
}
