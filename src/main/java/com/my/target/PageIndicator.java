/*
 * Draws a row of dot images that mark which page is shown. setupDots must run first to build the
 * dots and the two shared bitmaps; setActiveDot then swaps the bitmaps on the old and new
 * positions.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.target.core.resources.BitmapUtils;

public final class PageIndicator extends LinearLayout {

    public ImageView[] dots;
    public Bitmap activeBitmap;
    public Bitmap inactiveBitmap;
    public boolean ready;
    public int currentPosition;

    public PageIndicator(Context context) {
        super(context);
    }

    /**
     * Builds dotsCount dots of 12 dp with 5 dp margins on each side, in place of any earlier ones. All of them start inactive
     * until setActiveDot is called.
     */
    public final void setupDots(int dotsCount, int inactiveDotColor, int activeDotColor) {

        DisplayDensity density = DisplayDensity.from(getContext());
        activeBitmap = BitmapUtils.createDotBitmap(density.dpToPx(12), activeDotColor);
        inactiveBitmap = BitmapUtils.createDotBitmap(density.dpToPx(12), inactiveDotColor);

        removeAllViews();
        currentPosition = 0;
        dots = new ImageView[dotsCount];
         for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(density.dpToPx(5), density.dpToPx(5), density.dpToPx(5), density.dpToPx(5));
            dots[i].setLayoutParams(params);
            dots[i].setImageBitmap(inactiveBitmap);
            this.addView(dots[i]);
        }

        ready = true;
    }

    public final void setActiveDot(int position) {

        // Ignores calls made before setupDots and positions outside the dots; with zero dots every
        // call returns here. For three dots, calling with 2 after 0 makes dot 0 inactive and dot 2
        // active, while 3 is dropped.
        if (!ready || dots == null || position < 0 || position >= dots.length || currentPosition >= dots.length) {
            return;
        }

        // The old dot is reset first, so when position equals currentPosition that dot still ends
        // up active.
        dots[currentPosition].setImageBitmap(inactiveBitmap);
        dots[position].setImageBitmap(activeBitmap);
        currentPosition = position;
    }
}
