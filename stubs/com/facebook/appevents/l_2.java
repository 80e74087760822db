/* Stand-in for the Facebook SDK's AppEventsLogger (the SDK can't be had): activating the app initialises the SDK and logs nothing. */
package com.facebook.appevents;

import android.app.Application;

public class l_2 {

    /** activateApp. */
    public static void a(Application application) {
        d.e.l_2.sdkInitialize(application);
    }
}
