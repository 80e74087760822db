package ad.session.registry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.session.model.AdView;
import ad.session.model.tracking.TrackedAd;

/**
 * Stand-in for the viewability SDK's registry (the SDK can't be had): keeps the registered ads by id
 * and counts the active ones.
 */
public class SessionRegistry {
    public static SessionRegistry instance = new SessionRegistry();

    public final Map<String, AdView> adViews = new LinkedHashMap<>();
    public final Map<String, TrackedAd> trackers = new LinkedHashMap<>();
    public SessionRegistryListener listener;
    public int activeCount;

    public static SessionRegistry getInstance() {
        return instance;
    }

    public Collection<TrackedAd> getTrackedAds() {
        return trackers.values();
    }
}
