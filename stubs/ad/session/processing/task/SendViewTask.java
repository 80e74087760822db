package ad.session.processing.task;

import java.util.HashSet;

import org.json.JSONObject;

import ad.session.model.tracking.TrackedAd;
import ad.session.processing.EventDispatcher;
import ad.session.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's task that sends a view description to the bridges of the given
 * ads (the SDK can't be had).
 */
public class SendViewTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final SessionRegistry registry;
    public final HashSet<String> adIds;
    public final JSONObject view;
    public final double timestamp;

    public SendViewTask(EventDispatcher dispatcher, SessionRegistry registry, HashSet<String> adIds,
            JSONObject view, double timestamp) {
        this.dispatcher = dispatcher;
        this.registry = registry;
        this.adIds = adIds;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        for (String adId : adIds) {
            TrackedAd trackedAd = registry.trackers.get(adId);
            if (trackedAd != null) {
                trackedAd.webViewHolder.send(view, timestamp);
            }
        }
    }
}
