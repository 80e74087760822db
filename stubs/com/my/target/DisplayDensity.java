package com.my.target;

import android.content.Context;

/**
 * Stand-in for the ad SDK's display density helper (the SDK can't be had): turns dp into pixels
 * with the screen's density.
 */
public final class DisplayDensity {

    public final float density;

    private DisplayDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static DisplayDensity from(Context context) {
        return new DisplayDensity(context);
    }

    public static DisplayDensity getInstance(Context context) {
        return from(context);
    }

    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }
}
