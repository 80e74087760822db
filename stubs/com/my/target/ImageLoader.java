package com.my.target;

import com.my.target.common.models.ImageData;

/**
 * Stand-in for the ad SDK's image loader (the SDK and its image servers can't be had): shows the
 * bitmap that the image already holds.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageData imageData, SmartImageView imageView) {
        imageView.setImageBitmap(imageData.getBitmap());
    }
}
