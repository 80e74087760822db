package com.my.target;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger (the SDK can't be had): writes to the Android log.
 */
public final class Logger {

    private static final String TAG = "MyTarget";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
