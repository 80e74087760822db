package com.my.target.core.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's stat holder (the SDK can't be had): the stat URLs of a banner or
 * section, by stat type ("playbackStarted", "impression", "click").
 */
public final class StatHolder {

    public final Map<String, List<String>> stats = new HashMap<>();

    public List<String> getStat(String type) {
        List<String> urls = stats.get(type);
        return urls != null ? urls : Collections.<String>emptyList();
    }
}
