package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's image banner model (the SDK can't be had): its images for each
 * orientation, the first of each being the one to show, and its age label.
 */
public final class ImageBanner extends Banner {

    public final List<ImageData> landscapeImages = new ArrayList<>();
    public final List<ImageData> portraitImages = new ArrayList<>();
    public String ageRestrictions;

    public List<ImageData> getLandscapeImages() {
        return landscapeImages;
    }

    public List<ImageData> getPortraitImages() {
        return portraitImages;
    }

    public ImageData getOptimalLandscapeImage() {
        return landscapeImages.isEmpty() ? null : landscapeImages.get(0);
    }

    public ImageData getOptimalPortraitImage() {
        return portraitImages.isEmpty() ? null : portraitImages.get(0);
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }
}
