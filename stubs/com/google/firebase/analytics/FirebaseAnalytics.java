package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (the SDK can't be had): the app only starts it; nothing is
 * logged or sent.
 */
public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // The context is ignored in this stub, unlike Firebase, which builds its instance from it.
        return INSTANCE;
    }
}
