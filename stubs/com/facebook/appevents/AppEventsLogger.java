/* Stand-in for the Facebook SDK's AppEventsLogger (the SDK can't be had): activating the app initialises the SDK and logs nothing. */
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {

    public static void activateApp(Application application) {
        FacebookSdk.sdkInitialize(application);
    }
}
