package com.my.target.core.models.sections;

import com.my.target.core.models.banners.ImageBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's slider section model (the SDK can't be had): the banners of a slider.
 */
public final class SliderSection extends Section {

    public final List<ImageBanner> banners = new ArrayList<>();

    public List<ImageBanner> getBanners() {
        return banners;
    }
}
