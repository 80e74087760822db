/* Stand-in for the ad-mediation SDK's device status (not served; obfuscated d.i.a.a_2): the internal cache folder. */
package d.i.a;

import android.content.Context;

public class a_2 {

    public static String f(Context context) {
        return context.getCacheDir().getPath();
    }
}
