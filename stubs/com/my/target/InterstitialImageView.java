package com.my.target;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.my.target.common.models.ImageData;

/**
 * Stand-in for the ad SDK's full-screen image view (the SDK can't be had): the ad image for the
 * screen's orientation in an AdImageView, with a close button over it.
 */
public final class InterstitialImageView extends FrameLayout {

    public final AdImageView adImageView;
    public final CloseButton closeButton;

    public InterstitialImageView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        adImageView = new AdImageView(context, 0xFFFFFFFF);
        closeButton = new CloseButton(context);
        addView(adImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setImages(ImageData landscape, ImageData portrait, ImageData closeIcon) {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ImageData image = isLandscape && landscape != null || portrait == null ? landscape : portrait;
        if (image != null) {
            adImageView.setImage(image);
        }
        if (closeIcon != null && closeIcon.getBitmap() != null) {
            closeButton.setBitmap(closeIcon.getBitmap(), false);
        } else {
            closeButton.setBitmap(ImageUtils.createCloseIcon(DisplayDensity.from(getContext()).dpToPx(28)), false);
        }
    }

    public void setAgeRestrictions(String ageRestrictions) {
        if (ageRestrictions != null) {
            adImageView.setAgeRestrictions(ageRestrictions);
        }
    }

    public SmartImageView getImageView() {
        return adImageView.getImageView();
    }

    public CloseButton getCloseButton() {
        return closeButton;
    }
}
