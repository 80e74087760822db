/*
 * Info has none of the library's getId or isLimitAdTrackingEnabled.
 */
package com.google.android.gms.ads.identifier;

/**
 * Stand-in for Google Play services' AdvertisingIdClient (the library can't be had): only its
 * Info type is named, by app/callbacks/AdInfoCallback.
 */
public class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /** The advertising id's info; the app reads nothing from it. */
    public static class Info {
    }
}
