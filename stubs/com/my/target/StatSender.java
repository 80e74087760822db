package com.my.target;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's stat sender (the SDK and its servers can't be had): records each stat
 * URL it is given in sent instead of calling it.
 */
public final class StatSender {

    public static final List<String> sent = new ArrayList<>();

    private StatSender() {
    }

    public static void send(List<String> stats, Context context) {
        for (String url : stats) {
            Logger.debug("stat " + url);
            sent.add(url);
        }
    }
}
