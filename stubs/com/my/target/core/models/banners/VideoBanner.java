package com.my.target.core.models.banners;

/**
 * Stand-in for the ad SDK's video banner model (the SDK can't be had): where the video is.
 */
public final class VideoBanner {

    public String url;
}
