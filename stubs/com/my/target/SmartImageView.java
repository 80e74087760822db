package com.my.target;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's image view (the SDK can't be had): before its image is there, it keeps
 * the image's proportions from the placeholder size.
 */
public final class SmartImageView extends ImageView {

    public int placeholderWidth;
    public int placeholderHeight;

    public SmartImageView(Context context) {
        super(context);
    }

    public void setPlaceholderWidth(int width) {
        placeholderWidth = width;
    }

    public void setPlaceholderHeight(int height) {
        placeholderHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null && placeholderWidth > 0 && placeholderHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * placeholderHeight / placeholderWidth);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
