/* Stand-in for the ads consent library's ConsentStatus (the library can't be had). */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
