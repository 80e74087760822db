/*
 * Drives viewability ticks: a static Handler runs tickTask every 200 ms, and each tick calls
 * refresh. refresh sorts active tracked ads into visible and hidden sets in viewState, submits a
 * SendViewTask for hidden ads, and walks the view tree from a null root with this object as walk
 * listener, then submits the root JSON as a SendRootTask. processView uses the maps refresh filled
 * to treat each visited view as ancestor, ad, obstruction or skipped. viewState is emptied at the
 * end of each refresh, and TickListeners receive the view count and elapsed time.
 */
package ad.session;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.session.model.tracking.TrackedAd;
import ad.session.processing.EventDispatcher;
import ad.session.processing.ViewRole;
import ad.session.processing.ViewState;
import ad.session.processing.task.DefaultEventTaskFactory;
import ad.session.processing.task.SendRootTask;
import ad.session.processing.task.SendViewTask;
import ui.viewref.ViewHolder;
import ad.session.registry.SessionRegistry;
import ad.session.util.JsonUtils;
import ad.session.util.TimeUtils;
import ad.session.viewtree.ViewTreeJsonBuilder;
import ad.session.viewtree.ViewTreeSerializer;
import ad.session.viewtree.ViewTreeWalker;
import support.core.util.ApiServices;

/**
 * An instance of ViewabilityTracker can be started and stopped, and will periodically search the view tree for windows having our
 * tracked ads.
 */
public class ViewabilityTracker implements ViewTreeWalker.ViewTreeWalkListener {
    public static ViewabilityTracker instance = new ViewabilityTracker();

    public static ViewabilityTracker getInstance() {
        return instance;
    }

    public interface TickListener {
        /**
         * Callback for each tick.
         *
         */
        public void onTick(int viewsProcessed, long elapsedTime);
    }

    /**
     * Static and shared by all instances: non-null means ticks are scheduled, and stop sets it
     * back to null.
     */
    public static TrackerHandler handler;
    public List<TickListener> listeners;
    /**
     * Number of views handled by processView during the current refresh; reset at the start of
     * each refresh.
     */
    public int processedCount;

    public double startTime;
    public double endTime;

    public ViewState viewState;
    public ViewTreeJsonBuilder jsonBuilder;
    public EventDispatcher dispatcher;

    /**
     * Each run triggers one refresh through a message and reposts itself after 200 ms. The chain
     * ends once stop nulls handler, since run then does nothing.
     */
    public static final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            if (handler != null) {
                handler.sendEmptyMessage(0);
                handler.postDelayed(tickTask, 200L);
            }
        }
    };


    public static class TrackerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handles messages on the Looper of the thread that created the handler, so refresh
            // runs on that thread.
            ViewabilityTracker.getInstance().refresh();
        }
    }

    public ViewabilityTracker() {
        listeners = new ArrayList<>();
        // viewState and dispatcher both read the SessionRegistry singleton.
        viewState = new ViewState(SessionRegistry.getInstance());
        jsonBuilder = new ViewTreeJsonBuilder();
        dispatcher = new EventDispatcher(SessionRegistry.getInstance(), new DefaultEventTaskFactory());
    }

    public void start() {
        // When no handler exists, this must run on a thread with a Looper, because the new
        // TrackerHandler binds to it. Repeated calls add no extra tick chain but still refresh at
        // once.
        if (handler == null) {
            handler = new TrackerHandler();
            handler.postDelayed(tickTask, 200L);
        }

        refresh();
    }

    public final void refresh() {
        processedCount = 0;

        startTime = TimeUtils.now();

        // Sort the active ads into visible and hidden ones.
        for (TrackedAd trackedAd : viewState.registry.getTrackedAds()) {
            View adView = trackedAd.getView();
            if (trackedAd.active && adView != null) {
                boolean visible = false;

                // Only ads whose window has focus can be visible; the rest count as hidden.
                if (adView.hasWindowFocus()) {
                    HashSet<View> ancestors = new HashSet<>();
                    View current = adView;

                    // Climbs parents while each view is valid. The loop ends with current null
                    // only when the top view's parent is not a View. An invalid view stops it
                    // early with current still set, and the ad then counts as hidden.
                    while (current != null && ApiServices.isViewValid(current)) {
                        ancestors.add(current);
                        ViewParent parent = current.getParent();
                        current = parent instanceof View ? (View) parent : null;
                    }

                    // the whole chain up to the top is valid
                    if (current == null) {
                        // Every view on the chain becomes a root view, so processView walks
                        // through it rather than skipping it.
                        viewState.rootViews.addAll(ancestors);
                        visible = true;
                    }
                }

                if (visible) {
                    viewState.visibleAdIds.add(trackedAd.adView.id);
                    // Maps the ad's own view to its id so processView can tag it.
                    viewState.codeViewIdsByRootViews.put(adView, trackedAd.adView.id);

                    for (ViewHolder<View> obstruction : trackedAd.getObstructions().views) {
                        // Obstructions whose view was collected are skipped. Each remaining view
                        // gathers every visible ad id it belongs to; for example, one view listed
                        // for ads b and a ends with [b, a], sorted later.
                        if (!obstruction.isCleared()) {
                            View obstructionView = obstruction.getTarget();
                            ArrayList<String> adIds = viewState.adIdsByObstructionView.get(obstructionView);
                            if (adIds == null) {
                                adIds = new ArrayList<>();
                                viewState.adIdsByObstructionView.put(obstructionView, adIds);
                            }
                            adIds.add(trackedAd.adView.id);
                        }
                    }
                } else {
                    viewState.hiddenAdIds.add(trackedAd.adView.id);
                }
            }
        }

        double timestamp = TimeUtils.now();
        ViewTreeSerializer serializer = jsonBuilder.serializer;

        // Hidden ads get a view description; visible ads below get a root with walked children.
        if (viewState.getHiddenAdIds().size() > 0) {
            // Hidden ids are sent with a description of a null view, not with a walked tree.
            JSONObject rootJson = serializer.describeView(null);
            HashSet<String> adIds = viewState.getHiddenAdIds();
            dispatcher.taskQueue.submit(new SendViewTask(dispatcher, dispatcher.registry, adIds, rootJson, timestamp));
        }

        if (viewState.getViewAdIds().size() > 0) {
            JSONObject rootJson = serializer.describeView(null);
            // Walks from a null root with this object as listener, so the views beneath are fed to
            // processView and their JSON lands under rootJson.
            dispatchView(null, serializer, rootJson, ViewRole.ROOT_VIEW);
            JSONArray views = rootJson.optJSONArray("childViews");

            if (views != null) {
                int rootWidth = 0;
                int rootHeight = 0;

                // The root's size is the bounding box of its children. Children at (0,0) sized
                // 100x50 and at (20,60) sized 80x40 give width max(100,100)=100 and height
                // max(50,100)=100; missing fields read as 0.
                for (int i = 0, length = views.length(); i < length; i++) {
                    JSONObject viewJson = views.optJSONObject(i);
                    if (viewJson == null) {
                        continue;
                    }

                    int x = viewJson.optInt("x");
                    int y = viewJson.optInt("y");
                    int width = viewJson.optInt("width");
                    int height = viewJson.optInt("height");

                    rootWidth = Math.max(rootWidth, x + width);
                    rootHeight = Math.max(rootHeight, y + height);
                }

                try {
                    rootJson.put("width", rootWidth);
                    rootJson.put("height", rootHeight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            HashSet<String> adIds = viewState.getViewAdIds();
            dispatcher.taskQueue.submit(new SendRootTask(dispatcher, dispatcher.registry, adIds, rootJson, timestamp));
        } else {
            // With no visible ads, dispatcher state is cleared instead of sending a root.
            dispatcher.clearState();
        }

        // viewState holds only this refresh's data; clearing it, including hasActiveCodeView, lets
        // the next tick start empty.
        viewState.codeViewIdsByRootViews.clear();
        viewState.adIdsByObstructionView.clear();
        viewState.rootViews.clear();
        viewState.visibleAdIds.clear();
        viewState.hiddenAdIds.clear();
        viewState.hasActiveCodeView = false;

        endTime = TimeUtils.now();

        // The difference is truncated to a whole number in TimeUtils.now units.
        long timeDiff = (long) (endTime - startTime);

        if (listeners.size() > 0) {
            for (TickListener listener : listeners) {
                listener.onTick(processedCount, timeDiff);
            }
        }
    }

    @Override
    public void processView(View view, ViewTreeWalker walker, JSONObject parentJson) {
        if (!ApiServices.isViewValid(view)) {
            return;
        }

        // Ancestors of visible ads are root views; once an ad view was seen, later views may cover it.
        ViewRole role;
        // The role depends on walk order. hasActiveCodeView becomes true when an ad view is met
        // and stays true for the rest of the refresh. Views visited after that become
        // obstructions, while non-ancestor views before it are skipped without being counted.
        if (viewState.rootViews.contains(view)) {
            role = ViewRole.ROOT_VIEW;
        } else if (viewState.hasActiveCodeView) {
            role = ViewRole.OBSTRUCTION_VIEW;
        } else {
            role = ViewRole.UNDERLYING_VIEW;
        }

        if (role == ViewRole.UNDERLYING_VIEW) {
            return;
        }

        JSONObject viewJson = walker.describeView(view);

        JsonUtils.merge(parentJson, viewJson);

        boolean ancestorSeen = false;
        ArrayList<String> adIds = null;

        String codeViewAdId = null;

        if (viewState.codeViewIdsByRootViews.size() != 0) {
            // Matched entries are removed, so each ad view is tagged at most once per refresh.
            codeViewAdId = viewState.codeViewIdsByRootViews.get(view);

            if (codeViewAdId != null) {
                viewState.codeViewIdsByRootViews.remove(view);
            }
        }

        if (codeViewAdId != null) {
            JsonUtils.putAdId(viewJson, codeViewAdId);
            viewState.hasActiveCodeView = true;
            // An ad view's own subtree is not walked, because dispatchView is skipped for it.
            ancestorSeen = true;
        }

        if (!ancestorSeen) {
            if (viewState.adIdsByObstructionView.size() != 0) {
                adIds = viewState.adIdsByObstructionView.get(view);

                if (adIds != null) {
                    viewState.adIdsByObstructionView.remove(view);
                    // Sorting makes the id order independent of registration order, e.g. [b, a]
                    // becomes [a, b].
                    Collections.sort(adIds);
                }
            }

            if (adIds != null) {
                JsonUtils.putAdIds(viewJson, adIds);
            }

            dispatchView(view, walker, viewJson, role);
        }

        processedCount++;
    }

    public final void dispatchView(View view, ViewTreeWalker walker, JSONObject viewJson, ViewRole role) {
        // Only the ROOT_VIEW role passes true as the walker's last argument.
        walker.walk(view, viewJson, this, role == ViewRole.ROOT_VIEW);
    }

    public void stop() {
        if (handler != null) {
            // Removes the pending tickTask and nulls handler, so the next start creates a fresh
            // one.
            handler.removeCallbacks(tickTask);
            handler = null;
        }
    }
}
