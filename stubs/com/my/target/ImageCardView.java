package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;

/**
 * Stand-in for the ad SDK's image card (the SDK can't be had): a card's image over its title.
 */
public final class ImageCardView extends LinearLayout {

    public final SmartImageView imageView;
    public final TextView titleTextView;

    public ImageCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new SmartImageView(context);
        titleTextView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SmartImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    // The listener goes on the parts that the click area names; the others take none.
    public void setClickArea(View.OnClickListener listener, ClickArea clickArea) {
        imageView.setOnClickListener(clickArea != null && clickArea.image ? listener : null);
        titleTextView.setOnClickListener(clickArea != null && clickArea.title ? listener : null);
    }
}
