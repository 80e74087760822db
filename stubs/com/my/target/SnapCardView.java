package com.my.target;

import android.content.Context;

/**
 * Stand-in for the ad SDK's snapping carousel card (the SDK can't be had): the same parts as a
 * promo card.
 */
public final class SnapCardView extends PromoCardView {

    public SnapCardView(Context context) {
        super(context);
    }
}
