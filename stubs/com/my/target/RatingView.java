package com.my.target;

import android.content.Context;
import android.widget.RatingBar;

/**
 * Stand-in for the ad SDK's rating view (the SDK can't be had): a small five-star rating bar that
 * only shows.
 */
public final class RatingView extends RatingBar {

    public RatingView(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setIsIndicator(true);
    }
}
