package com.my.target.core.models.sections;

import com.my.target.core.models.StatHolder;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the ad SDK's section model (the SDK and its ad server can't be had): a section's
 * raw settings, its HTML and its stats.
 */
public class Section {

    public JSONObject rawData;
    public String html;
    public final StatHolder statHolder = new StatHolder();

    public JSONObject getRawData() {
        return rawData;
    }

    public String getHtml() {
        return html;
    }

    public List<String> getStat(String type) {
        return statHolder.getStat(type);
    }
}
