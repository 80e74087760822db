/* Stand-in for the ad-mediation SDK's log reporter (not served; obfuscated d.i.d.i.b_2): ad services aren't rebuilt, so the report only goes to Android's log. */
package d.i.d.i;

import android.os.AsyncTask;
import android.util.Log;

public class b_2 extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... urls) {
        Log.w("SupersonicAds", urls[0]);
        return null;
    }
}
