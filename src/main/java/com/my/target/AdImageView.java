/*
 * Builds a framed image container: a centered, wrap-sized RelativeLayout with a background color
 * and, from API 21, an elevation. Inside it sits a SmartImageView stretched to fill it and, once
 * requested, an age-restriction label on top. Callers pass image data to setImage, which starts
 * loading through ImageLoader and pads the outer frame by the orientation at call time.
 * setAgeRestrictions may be called at any time to show or update the label.
 */
package com.my.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.common.models.ImageData;

/**
 * Container for ad image
 */

@SuppressLint("ViewConstructor")
public final class AdImageView extends FrameLayout {

    public final RelativeLayout backgroundLayout;
    public final DisplayDensity displayDensity;
    public final SmartImageView imageView;
    /**
     * Both paddings are 8 converted through dpToPx, so either orientation gives the same frame.
     */
    public final int paddingLandscape;
    public final int paddingPortrait;
    public final LayoutParams containerParams;

    public AgeRestrictionView ageRestrictionView;

    public AdImageView(Context context, int backgroundColor) {
        super(context);

        displayDensity = DisplayDensity.from(context);
        backgroundLayout = new RelativeLayout(context);

        imageView = new SmartImageView(getContext());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(imageParams);
        // FIT_XY stretches the image to the layout's exact size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        paddingLandscape = displayDensity.dpToPx(8);
        paddingPortrait = displayDensity.dpToPx(8);

        containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        addView(backgroundLayout, containerParams);
        backgroundLayout.addView(imageView);
        backgroundLayout.setBackgroundColor(backgroundColor);
        // Lets the background layout draw into the padding set by setImage, so its elevation
        // shadow is not cut off at the padded edge.
        setClipToPadding(false);
        // View elevation exists only from API 21, so older devices get the layout without a
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundLayout.setElevation(displayDensity.dpToPx(4));
        }
    }

    public final SmartImageView getImageView() {
        return imageView;
    }

    public final void setAgeRestrictions(String ageRestrictions) {

        // The label is built and added once; later calls skip this block and only replace its
        // text, so repeated calls never stack labels.
        if (ageRestrictionView == null) {
            ageRestrictionView = new AgeRestrictionView(getContext());
            ageRestrictionView.setBorder(1, 0xFF888888);
            ageRestrictionView.setPadding(displayDensity.dpToPx(2), 0 , 0, 0);

            RelativeLayout.LayoutParams ageLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ageLayoutParams.setMargins(displayDensity.dpToPx(8), displayDensity.dpToPx(20), displayDensity.dpToPx(8), displayDensity.dpToPx(20));
            ageRestrictionView.setLayoutParams(ageLayoutParams);
            ageRestrictionView.setTextColor(0xFFEEEEEE);
            ageRestrictionView.setRoundedBorder(1, 0xFFEEEEEE, displayDensity.dpToPx(3));
            ageRestrictionView.setBackgroundColor(0x66000000);

            backgroundLayout.addView(ageRestrictionView);
        }
        ageRestrictionView.setText(ageRestrictions);
    }

    public final void setImage(ImageData imageData) {
        ImageLoader.load(imageData, imageView);
        // The orientation is read only when an image is set; rotating afterwards does not redo the
        // padding unless setImage runs again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPadding(paddingLandscape, paddingLandscape, paddingLandscape, paddingLandscape);
        } else {
            setPadding(paddingPortrait, paddingPortrait, paddingPortrait, paddingPortrait);
        }
    }
}
