package com.my.target;

import android.content.Context;

import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's click handler (the SDK and its servers can't be had): records each
 * clicked banner in clicks instead of opening its target.
 */
public final class ClickHandler {

    private static final ClickHandler instance = new ClickHandler();

    public final List<Banner> clicks = new ArrayList<>();

    public static ClickHandler getInstance() {
        return instance;
    }

    public void handleClick(Banner banner, Context context) {
        Logger.debug("click on banner " + banner.getId());
        clicks.add(banner);
    }
}
