/*
 * Tracks whether the screen is off and, once tracking has started, passes each change on to the
 * tracked sessions and to the listener. setScreenOff is the only writer of the flag here, and it
 * ignores values equal to the current one. notifySessions writes "active" or "inactive" to each
 * tracked session's channel. The listener, cast to SessionManager, then starts or stops view
 * tracking.
 */
package ad.session.core;

import android.content.BroadcastReceiver;
import android.content.Context;

import ad.session.core.model.session.Session;
import ad.session.core.registry.SessionRegistry;

public class ScreenMonitor {
    
    public interface ScreenListener {
    }

    /**
     * Eagerly created shared instance; SessionManager fills in and clears its fields.
     */
    public static ScreenMonitor instance = new ScreenMonitor();
    
    public ScreenListener listener;
    public boolean started;
    public boolean screenOff;
    public Context context;
    public BroadcastReceiver receiver;
    
    public static ScreenMonitor getInstance() {
        return instance;
    }
    
    public boolean isScreenOn() {
        return !screenOff;
    }
    
    /**
     * Unregisters only when both context and receiver are set, and nulls receiver so a second call
     * does nothing; context is left for the caller to clear.
     */
    public final void stop() {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    
    public final void notifySessions() {
        boolean isOn = !screenOff;
        
        SessionRegistry registry = SessionRegistry.getInstance();
        for (Session session : registry.sessions()) {
            if (session.tracked)
                session.channel.setState(isOn ? "active" : "inactive");
        }
    }
    
    /**
     * Only real transitions notify: a second SCREEN_OFF in a row returns at the first check. While
     * started is false the flag still changes, but sessions and listener are not told until
     * startTracking reads it.
     */
    public static void setScreenOff(ScreenMonitor monitor, boolean screenOff) {
        if (monitor.screenOff == screenOff)
            return;
        
        monitor.screenOff = screenOff;
        if (monitor.started) {
            monitor.notifySessions();

            // The listener must be a SessionManager, or the cast throws ClassCastException.
            if (monitor.listener != null) {
                boolean isOn = monitor.isScreenOn();
                ((SessionManager) monitor.listener).setScreenActive(isOn);
            }
        }
    }

}
