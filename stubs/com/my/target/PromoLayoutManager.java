package com.my.target;

import android.content.Context;

/**
 * Stand-in for the ad SDK's promo carousel layout manager (the SDK can't be had): the carousel
 * layout of the promo cards.
 */
public final class PromoLayoutManager extends CarouselLayoutManager {

    public PromoLayoutManager(Context context) {
        super(context);
    }
}
