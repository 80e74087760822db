/*
 * Coordinates the session lifecycle across the registry, screen monitor, script loader, activity
 * tracker and view tracker. init registers a screen receiver once per application context and
 * makes this the registry listener. Registering the first session calls onRegistryChanged, which
 * starts the script loader unless ApiServices.isBlocked(). resumeAll resets channels and starts
 * tracking. endSessions tears it all down unless sessions are still active while blocked.
 * startTracking and setScreenActive start or stop the view tracker's 200 ms ticks as the screen
 * turns on and off.
 */
package ad.session.core;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import ad.session.core.model.SessionInfo;
import ad.session.core.model.session.Session;
import ad.session.core.processing.ViewPublisher;
import ad.session.core.processing.tasks.ClearTask;
import ad.session.core.registry.RegistryListener;
import ad.session.core.registry.SessionRegistry;
import ad.session.core.tracking.ActivityTracker;
import ad.session.core.utils.JsonUtils;
import ui.viewref.ActivityHolder;
import shared.core.util.ApiServices;

public class SessionManager 
    implements ScriptLoader.LoadListener, ScreenMonitor.ScreenListener, RegistryListener {
    
    public static SessionManager instance = new SessionManager();
    
    /**
     * Also serves as the initialized flag: init returns early while it is set, and endSessions
     * nulls it so init can run again.
     */
    public static Context appContext;

    public static SessionManager getInstance() {
        return instance;
    }
    
    public void endSessions(SessionRegistry registry) {
        // With active sessions while blocked, nothing is torn down; tracking is (re)started
        // instead.
        if (registry.activeCount > 0 && ApiServices.isBlocked()) {
            
            // keep running
            startTracking();
            return;
        }
        
        // stop tracking activities
        ActivityTracker.getInstance().holders.clear();
        
        // stop ViewTracker
        ViewTracker tracker = ViewTracker.getInstance();
        tracker.stop();
        tracker.listeners.clear();
        
        ViewPublisher publisher = tracker.publisher;
        publisher.executor.submit(new ClearTask(publisher));
        
        // Resetting started to false means later screen changes only update the flag and notify no
        // one until startTracking runs again.
        ScreenMonitor monitor = ScreenMonitor.getInstance();
        monitor.stop();
        monitor.context = null;
        monitor.started = false;
        monitor.screenOff = false;
        monitor.listener = null;
        
        ScriptLoader loader = ScriptLoader.getInstance();
        ScriptLoader.HandlerHolder holder = loader.holder;
        if (holder != null) {
            // Removing the callbacks before nulling holder stops a pending retry; since retryTask
            // reposts only while a holder exists, the loop ends.
            holder.handler.removeCallbacks(loader.retryTask);
            loader.holder = null;
        }
        loader.listener = null;
        loader.context = null;
        appContext = null;
    }

    public void init(Context context) {
        if (appContext != null)
            return;
        
        appContext = context.getApplicationContext();
        ScreenMonitor monitor = ScreenMonitor.getInstance();
        // Unregisters a receiver left from an earlier init if the monitor still holds its context,
        // so the new one is not registered twice.
        monitor.stop();
        monitor.context = appContext;
        monitor.receiver = new ScreenReceiver(monitor);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        monitor.context.registerReceiver(monitor.receiver, filter);
        
        SessionRegistry registry = SessionRegistry.getInstance();
        registry.listener = this;
        
        // prepare serialization
        JsonUtils.init(appContext);
    }
    
    /**
     * Ignores an empty registry. Each call installs a fresh HandlerHolder created on the calling
     * thread and asks the loader to start.
     */
    public void onRegistryChanged(SessionRegistry registry) {
        if (registry.infoMap.isEmpty())
            return;
        
        if (!ApiServices.isBlocked()) {
            ScriptLoader loader = ScriptLoader.getInstance();
            loader.listener = this;
            loader.context = appContext;
            loader.holder = loader.new HandlerHolder();
            loader.start();
        }
    }
    
    public void resumeAll() {
        // Does nothing with no registered info. The registry listener is detached while channels
        // reset and restored afterwards. Tracking starts only if activeCount is above zero.
        if (!SessionRegistry.getInstance().infoMap.isEmpty()) {
            SessionRegistry.getInstance().listener = null;
            for (Session session : SessionRegistry.getInstance().sessions()) {
                session.channel.reset();
            }
            
            SessionRegistry.getInstance().listener = this;
            if (SessionRegistry.getInstance().activeCount > 0)
                startTracking();
        }
    } 
    
    public void trackActivity(Activity activity) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ActivityHolder existing = null;
        // holder.isTargetEqual() deduplicates, so an activity is added at most once.
        for (ActivityHolder holder : tracker.holders) {
            if (holder.isTargetEqual(activity)) {
                existing = holder;
                break;
            }
        }
        if (existing == null)
            tracker.holders.add(new ActivityHolder(activity));
    }

    // ### register session
    public void registerSession(SessionInfo info, Session session) {
        // Both maps are keyed by info.id, so a duplicate id replaces the earlier entries and
        // leaves the size unchanged.
        SessionRegistry registry = SessionRegistry.getInstance();
        registry.infoMap.put(info.id, info);
        registry.sessionMap.put(info.id, session);
        session.setRegistry(registry);
        
        // the first registered session notifies the listener
        if (registry.infoMap.size() == 1) {
            RegistryListener listener = registry.listener;
            if (listener != null)
                ((SessionManager) listener).onRegistryChanged(registry);
        }
    }
    
    public Session findSession(String sessionId) {
        return SessionRegistry.getInstance().sessionMap.get(sessionId);
    }
    
    /**
     * Setting started lets later screen changes reach sessions. Sessions are told the current
     * state at once. Ticks start only if the screen is on; otherwise the next on transition starts
     * them through setScreenActive.
     */
    public final void startTracking() {
        ScreenMonitor monitor = ScreenMonitor.getInstance();
        monitor.listener = this;
        monitor.started = true;
        monitor.notifySessions();
        
        if (monitor.isScreenOn())
            ViewTracker.getInstance().start();
    }

    public void setScreenActive(boolean active) {
        if (active) {
            ViewTracker.getInstance().start();
        } else {
            ViewTracker.getInstance().stop();
        }
    }
}
