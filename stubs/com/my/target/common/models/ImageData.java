package com.my.target.common.models;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad SDK's image model (the SDK can't be had): an ad image's size and its loaded
 * bitmap.
 */
public final class ImageData {

    public int width;
    public int height;
    public Bitmap bitmap;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
