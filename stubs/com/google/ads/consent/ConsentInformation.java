/*
 * Stand-in for the ads consent library's ConsentInformation (the library can't be had): no consent is stored, and
 * whether the user is in the EEA is answered from the country of the device's locale.
 */
package com.google.ads.consent;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class ConsentInformation {

    /** The EU's members, Iceland, Liechtenstein and Norway. */
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO");

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object on every call, unlike the consent library, which keeps one instance.
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Answers at once: nothing is stored, so the status is unknown. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        String country = context.getResources().getConfiguration().locale.getCountry();
        return country.isEmpty() || EEA.contains(country);
    }
}
