package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;

/**
 * Stand-in for the ad SDK's close button (the SDK can't be had): a button showing the given icon.
 */
public final class CloseButton extends ImageButton {

    public CloseButton(Context context) {
        super(context);
        setBackgroundColor(0);
    }

    public void setBitmap(Bitmap bitmap, boolean animate) {
        setImageBitmap(bitmap);
    }
}
