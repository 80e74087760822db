package ad.session;

import android.content.BroadcastReceiver;
import android.content.Context;

import ad.session.model.tracking.TrackedAd;
import ad.session.registry.SessionRegistry;

/**
 * Keeps track of whether the screen is on, from the screen and unlock broadcasts, and passes
 * changes on to the tracked ads and to the listener.
 */
public class ScreenStateMonitor {
    public static ScreenStateMonitor instance = new ScreenStateMonitor();

    public BroadcastReceiver receiver;
    public boolean listening;
    public boolean screenOff;

    public static ScreenStateMonitor getInstance() { return instance; }

    public Context context;
    public ScreenStateListener listener;

    public interface ScreenStateListener {

    }

    /**
     *
     * @return true if the screen is on (at least to a rough approximation), false otherwise.
     */
    public boolean isScreenOn() {
        return !screenOff;
    }

    public final void notifyTrackers() {
        boolean visible = !screenOff;

        for (TrackedAd trackedAd : SessionRegistry.getInstance().getTrackedAds()) {
            // Inactive ads are skipped; each active ad's WebView receives the state word through
            // loadUrl.
            if (trackedAd.active) {
                String state = visible ? "active" : "inactive";
                trackedAd.webViewHolder.loadUrl(state);
            }
        }
    }

    // stop proactively detecting screen state.
    public final void unregister() {
        // A second call does nothing, because receiver is nulled after unregistering.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void setScreenOff(ScreenStateMonitor monitor, final boolean screenOff) {
        // Repeated broadcasts with the same state are ignored; trackers and the listener hear only
        // real changes, and only while listening.
        if (monitor.screenOff != screenOff) {
            monitor.screenOff = screenOff;

            if (monitor.listening) {
                monitor.notifyTrackers();

                // The listener is cast to SessionManager, so any other ScreenStateListener set
                // here throws ClassCastException.
                if (monitor.listener != null) {
                    boolean screenOn = monitor.isScreenOn();
                    ((SessionManager) monitor.listener).onScreenStateChanged(screenOn);
                }
            }
        }
    }
}
