package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.ClickArea;

/**
 * Stand-in for the ad SDK's card model (the SDK can't be had): one card of a carousel.
 */
public final class BannerCard extends Banner {

    public ImageData image;
    public String title;
    public String description;
    public String ctaText;
    public String domain;
    // "web" for a site (its domain is shown), else a store app (its rating is shown)
    public String navigationType;
    public float rating;
    public ClickArea clickArea = new ClickArea();

    public ImageData getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDomain() {
        return domain;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public float getRating() {
        return rating;
    }

    public ClickArea getClickArea() {
        return clickArea;
    }
}
