/* Stand-in for the ad-mediation SDK's last integration check (not served; obfuscated d.i.c.z.a_2): a thread that logs the end of the check. */
package d.i.c.z;

import android.app.Activity;
import android.util.Log;

public class a_2 extends Thread {

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("IntegrationHelper", "Integration checked for " + activity.getPackageName());
    }
}
