package com.my.target;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's error reporter (the SDK and its servers can't be had): logs each
 * report and keeps it in sent.
 */
public final class ErrorReporter {

    public static final List<ErrorReporter> sent = new ArrayList<>();

    public final String name;
    public String message;
    public String url;
    public String bannerId;

    private ErrorReporter(String name) {
        this.name = name;
    }

    public static ErrorReporter create(String name) {
        return new ErrorReporter(name);
    }

    public ErrorReporter withMessage(String message) {
        this.message = message;
        return this;
    }

    public ErrorReporter withUrl(String url) {
        this.url = url;
        return this;
    }

    public ErrorReporter withBannerId(String bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    public void send(Context context) {
        Logger.warning(name + ": " + message + " (" + url + ", banner " + bannerId + ")");
        sent.add(this);
    }
}
