/* Stand-in for the Facebook SDK's LegacyTokenHelper (the SDK can't be had): made from a Context; the app reads no old tokens. */
package com.facebook;

import android.content.Context;

public class LegacyTokenHelper {

    public final Context context;

    public LegacyTokenHelper(Context context) {
        this.context = context;
    }
}
