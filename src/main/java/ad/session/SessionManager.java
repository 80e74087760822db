/*
 * Ties the session together as a singleton. init registers a screen receiver and makes this
 * manager the registry listener. The first registerAd triggers onTrackingRequested, which
 * configures AvidLoader and starts the script load, and a finished load calls refresh, which
 * resets the ads' bridges and starts tracking. Screen changes start and stop ViewabilityTracker
 * through onScreenStateChanged. onSessionUpdate either restarts tracking or tears down the
 * monitor, tracker and loader and clears appContext, so the next init sets everything up again.
 */
package ad.session;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Iterator;

import ad.session.activity.ActivityRegistry;
import ad.session.model.AdView;
import ad.session.model.tracking.TrackedAd;
import ad.session.processing.EventDispatcher;
import ad.session.processing.task.ClearStateTask;
import ui.viewref.ActivityHolder;
import ad.session.registry.SessionRegistry;
import ad.session.registry.SessionRegistryListener;
import ad.session.util.JsonUtils;
import support.core.util.ApiServices;

public class SessionManager implements AvidLoader.SessionListener, ScreenStateMonitor.ScreenStateListener, SessionRegistryListener {
    public static SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * A non-null value makes init a no-op; onSessionUpdate sets it back to null.
     */
    public static Context appContext;

    public void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();

            ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
            // Any receiver left from an earlier registration is unregistered before a new one
            // replaces it.
            monitor.unregister();
            monitor.context = appContext;
            monitor.receiver = new ScreenReceiver(monitor);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.USER_PRESENT");
            monitor.context.registerReceiver(monitor.receiver, filter);
            SessionRegistry.getInstance().listener = this;
            JsonUtils.initContext(appContext);
        }
    }

    public final void startTracking() {
        // listener and listening are set before notifyTrackers because setScreenOff forwards
        // changes only while listening is true.
        ScreenStateMonitor.getInstance().listener = this;
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        monitor.listening = true;
        monitor.notifyTrackers();

        // Ticks start only with the screen on; otherwise onScreenStateChanged starts them when the
        // screen comes back on.
        if (ScreenStateMonitor.getInstance().isScreenOn()) {
            ViewabilityTracker.getInstance().start();
        }
    }

    public void onTrackingRequested(SessionRegistry registry) {
        if (registry.adViews.isEmpty()) {
            return;
        }

        if (!ApiServices.isDisabled()) {
            AvidLoader.getInstance().listener = this;
            AvidLoader loader = AvidLoader.getInstance();
            loader.context = appContext;
            // Each request builds a new HandlerHolder, whose Handler is bound to the calling
            // thread's Looper, so this must run on a thread that has one.
            loader.handlerHolder = loader.new HandlerHolder();
            loader.startLoad();
        }
    }


    public void registerAd(AdView adView, TrackedAd trackedAd) {
        SessionRegistry registry = SessionRegistry.getInstance();
        // Both maps are keyed by adView.id, so registering an id again replaces its earlier
        // entries and does not grow the count.
        registry.adViews.put(adView.id, adView);
        registry.trackers.put(adView.id, trackedAd);
        trackedAd.onRegistered(registry);

        // the first registered ad starts the loading
        if (registry.adViews.size() == 1) {
            // Example: the first ad brings the size to 1 and requests tracking; a second ad gives
            // size 2 and does nothing. The cast requires the listener to be a SessionManager.
            SessionRegistryListener listener = registry.listener;
            if (listener != null) {
                ((SessionManager) listener).onTrackingRequested(registry);
            }
        }
    }

    public TrackedAd getTracker(String adIdStr) {
        return SessionRegistry.getInstance().trackers.get(adIdStr);
    }

    public void trackActivity(Activity activity) {
        ActivityRegistry registry = ActivityRegistry.getInstance();
        Iterator<ActivityHolder> iterator = registry.activityRefs.iterator();
        ActivityHolder existing;

        // Linear search for a holder whose target equals activity. Holders whose activity was
        // collected never match, so they stay in the list.
        do {
            if (!iterator.hasNext()) {
                existing = null;
                break;
            }
            existing = iterator.next();
        } while (!existing.isTargetEqual(activity));

        if (existing == null) {
            registry.activityRefs.add(new ActivityHolder(activity));
        }
    }

    public void onSessionUpdate(SessionRegistry registry) {
        // When activeCount is positive and ApiServices.isDisabled() returns true, tracking is
        // started again; every other case tears the session down below.
        if (registry.activeCount > 0 && ApiServices.isDisabled()) {
            startTracking();
            return;
        }

        ActivityRegistry.getInstance().activityRefs.clear();

        ViewabilityTracker tracker = ViewabilityTracker.getInstance();
        tracker.stop();
        tracker.listeners.clear();
        EventDispatcher dispatcher = tracker.dispatcher;
        dispatcher.taskQueue.submit(new ClearStateTask(dispatcher));

        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        Context monitorContext = monitor.context;
        if (monitorContext != null) {
            BroadcastReceiver receiver = monitor.receiver;
            if (receiver != null) {
                monitorContext.unregisterReceiver(receiver);
                monitor.receiver = null;
            }
        }
        // Resetting screenOff to false means a later session starts out treating the screen as on.
        monitor.context = null;
        monitor.listening = false;
        monitor.screenOff = false;
        monitor.listener = null;

        AvidLoader loader = AvidLoader.getInstance();
        AvidLoader.HandlerHolder holder = loader.handlerHolder;
        if (holder != null) {
            // Removing the pending connectivity check ends the retry loop, because the check
            // reposts itself only while a HandlerHolder exists.
            holder.handler.removeCallbacks(loader.connectivityCheck);
            loader.handlerHolder = null;
        }
        loader.listener = null;
        loader.context = null;

        // Clearing appContext lets the next init call register everything again.
        SessionManager.appContext = null;
    }

    public void refresh() {
        if (SessionRegistry.getInstance().adViews.isEmpty()) {
            return;
        }

        // While the bridges reset, the registry has no listener; it is set again before tracking
        // resumes.
        SessionRegistry.getInstance().listener = null;

        for (TrackedAd ad : SessionRegistry.getInstance().getTrackedAds()) {
            ad.webViewHolder.reset();
        }

        SessionRegistry.getInstance().listener = this;

        if (SessionRegistry.getInstance().activeCount > 0) {
            startTracking();
        }
    }

    public void onScreenStateChanged(boolean screenOn) {
        // start also refreshes immediately, while stop only cancels pending ticks.
        if (screenOn) {
            ViewabilityTracker.getInstance().start();
        } else {
            ViewabilityTracker.getInstance().stop();
        }
    }
}
