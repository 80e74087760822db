package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.StatHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's banner model (the SDK and its ad server can't be had): what the engines
 * and presenters read of a banner.
 */
public class Banner {

    public String id;
    public final StatHolder statHolder = new StatHolder();
    public ImageData closeIcon;
    // Seconds before the banner may be closed
    public float allowCloseDelay;
    public boolean closeOnClick;
    public VideoBanner videoBanner;
    public final List<BannerCard> cards = new ArrayList<>();

    public String getId() {
        return id;
    }

    public StatHolder getStatHolder() {
        return statHolder;
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }

    public float getAllowCloseDelay() {
        return allowCloseDelay;
    }

    public boolean isCloseOnClick() {
        return closeOnClick;
    }

    public VideoBanner getVideoBanner() {
        return videoBanner;
    }

    public List<BannerCard> getCards() {
        return cards;
    }
}
