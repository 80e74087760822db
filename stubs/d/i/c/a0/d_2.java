/* Stand-in for the ad-mediation SDK's log manager (not served; obfuscated d.i.c.a0.d_2): writes to Android's log. */
package d.i.c.a0;

import android.util.Log;

public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    /** Logs the message under the tag's name; level 2 is a warning, 3 and above an error, below 2 information. */
    public void a(c_2.a_2 tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : Log.INFO, tag.name(), message);
    }
}
