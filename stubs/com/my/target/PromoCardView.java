package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;

/**
 * Stand-in for the ad SDK's promo card (the SDK can't be had): a card's image, title, description,
 * domain or rating, and its call-to-action button.
 */
public class PromoCardView extends LinearLayout {

    public final SmartImageView smartImageView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final TextView domainTextView;
    public final RatingView ratingView;
    public final Button ctaButtonView;

    public PromoCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        smartImageView = new SmartImageView(context);
        titleTextView = new TextView(context);
        descriptionTextView = new TextView(context);
        domainTextView = new TextView(context);
        ratingView = new RatingView(context);
        ctaButtonView = new Button(context);
        addView(smartImageView);
        addView(titleTextView);
        addView(descriptionTextView);
        addView(domainTextView);
        addView(ratingView);
        addView(ctaButtonView);
    }

    public SmartImageView getSmartImageView() {
        return smartImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public TextView getDomainTextView() {
        return domainTextView;
    }

    public RatingView getRatingView() {
        return ratingView;
    }

    public Button getCtaButtonView() {
        return ctaButtonView;
    }

    // The listener goes on the parts that the click area names; the CTA button gets its own.
    public void setClickArea(View.OnClickListener listener, ClickArea clickArea) {
        smartImageView.setOnClickListener(clickArea != null && clickArea.image ? listener : null);
        titleTextView.setOnClickListener(clickArea != null && clickArea.title ? listener : null);
        descriptionTextView.setOnClickListener(clickArea != null && clickArea.description ? listener : null);
        domainTextView.setOnClickListener(clickArea != null && clickArea.domain ? listener : null);
        ratingView.setOnClickListener(clickArea != null && clickArea.rating ? listener : null);
    }
}
