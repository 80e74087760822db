/*
 * Every 200 ms while started, checks which tracked sessions' views are visible, walks the view
 * hierarchy from the root and queues the JSON for publishing. processFrame fills the shared
 * TrackingState with visible and hidden session ids, the ancestor chains of visible views, and
 * maps from views to session ids. The walker gets this object as its listener, and addView uses
 * that state to label each view as root, obstruction or underlying. The state is cleared at the
 * end of every frame. TickListeners then get the node count and elapsed time.
 */
package ad.session.core;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.session.core.model.session.Session;
import ad.session.core.processing.TrackingState;
import ad.session.core.processing.ViewPublisher;
import ad.session.core.processing.ViewRole;
import ad.session.core.processing.tasks.SendHiddenTask;
import ad.session.core.processing.tasks.SendVisibleTask;
import ad.session.core.processing.tasks.TaskExecutor;
import ad.session.core.registry.SessionRegistry;
import ad.session.core.utils.Clock;
import ad.session.core.utils.JsonUtils;
import ui.viewref.ViewHolder;
import ad.session.core.walking.ViewSerializer;
import ad.session.core.walking.ViewWalker;
import shared.core.util.ApiServices;

/**
 * While active, calls processFrame() every 200 ms to walk the
 * view hierarchy using the ViewSerializer.
 */
public class ViewTracker implements ViewWalker.WalkerListener {
	
	public interface TickListener {
		public void onTick(int nodeCount, long elapsedMillis);
	}
	
	/**
	 * Each message, whatever its content, runs one frame; new Handler() binds to the creating
	 * thread's Looper, so frames run there.
	 */
	public static class TickHandler extends Handler {
		
		public TickHandler() {
			super();
		}
		
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			ViewTracker.getInstance().processFrame();
		}
	}
	
	public static ViewTracker instance = new ViewTracker();
	/**
	 * Non-null only while ticking; stop nulls it.
	 */
	public static TickHandler handler;
	
	/**
	 * Each run sends one frame message and reposts itself after 200 ms. Once handler is null a run
	 * does nothing, which ends the loop.
	 */
	public static final Runnable tickTask = new Runnable() {
		@Override
		public void run() {
			if (ViewTracker.handler != null) {
				ViewTracker.handler.sendEmptyMessage(0);
				ViewTracker.handler.postDelayed(ViewTracker.tickTask, 200);
			}
		}
	};
	
	public double startTime;
	public double endTime;
	public int nodeCount;
	
	public List<TickListener> listeners = new ArrayList<TickListener>();
	
	public TrackingState state = new TrackingState(SessionRegistry.getInstance());
	public ViewSerializer serializer = new ViewSerializer();
    public ViewPublisher publisher = new ViewPublisher(
            SessionRegistry.getInstance(), new TaskExecutor());
    
    public static ViewTracker getInstance() {
    	return instance;
    }
    
    public void stop() {
    	if (handler != null) {
    		handler.removeCallbacks(tickTask);
    		handler = null;
    	}
    }
    
    /**
     * The handler is created once, so repeated calls do not speed up ticking, but each call
     * processes one frame immediately.
     */
    public void start() {
    	if (handler == null) {
    		handler = new TickHandler();
    		handler.postDelayed(tickTask, 200);
    	}
    	this.processFrame();
    }
    
    public final void processFrame() {
    	nodeCount = 0;
        startTime = Clock.now();
        
        final TrackingState state = this.state;
        
        for (Session session : state.registry.sessions()) {
            
            View view = session.getView();
            // Untracked sessions and sessions without a view are neither visible nor hidden this
            // frame.
            if (!session.tracked || view == null) {
            	continue;
            }
            
            boolean isVisible = false;
            
            // Visible needs window focus and ApiServices.isVisible on the view and every View
            // ancestor. For view, layout and decor all passing, all three join rootViews. If
            // layout fails, none are added and the session is hidden.
            if (view.hasWindowFocus()) {
            	HashSet<View> visited = new HashSet<View>();
            	
            	isVisible = true;
            	View current = view;
                while (current != null) {
                	
                    if (!ApiServices.isVisible(current)) {
                        isVisible = false;
                        break;
                    }
                    
                    visited.add(current);
                    ViewParent parent = current.getParent();
                    if (parent instanceof View) {
                        current = (View) parent;
                    } else {
                        current = null;
                    }
                }
                
                if (isVisible)
                    state.rootViews.addAll(visited);
            }
            
            if (isVisible) {
                // The session's own view maps to its id. Each non-cleared referenced view collects
                // the ids of every visible session that refers to it, so several sessions can
                // share one target.
                state.visibleSet.add(session.info.id);
                state.tagsByView.put(view, session.info.id);
                
                Iterator<ViewHolder> iterator = session.getViewRefs().holders.iterator();
                while (iterator.hasNext()) {
                    ViewHolder holder = iterator.next();
                    if (holder.isCleared())
                        continue;
                    
                    View target = (View) holder.getTarget();
                    ArrayList<String> list = state.listsByView.get(target);
                    if (list == null) {
                    	list = new ArrayList<String>();
                        state.listsByView.put(target, list);
                    }
                    list.add(session.info.id);
                }
            } else {
            	state.hiddenSet.add(session.info.id);
            }
        }
        
        // Both tasks share this single timestamp, taken after the visibility pass and before any
        // walk.
        double now = Clock.now();
        
        ViewWalker walker = this.serializer.walker;
        if (state.hiddenIds().size() > 0) {
            // Hidden sessions get a describe(null) snapshot without walking the hierarchy.
            JSONObject result = walker.describe(null);
            ViewPublisher publisher = this.publisher;
            HashSet<String> ids = state.hiddenIds();
            publisher.executor.submit(new SendHiddenTask(publisher, 
            		publisher.registry, ids, result, now));
        }
        // The visible path walks from the root via sendView, and addView fills result.
        if (state.visibleIds().size() > 0) {
            JSONObject result = walker.describe(null);
            
            sendView(null, walker, result, ViewRole.ROOT_VIEW);
            
            // size the root to the bounding box of its child views
            JSONArray childViews = result.optJSONArray("childViews");
            if (childViews != null) {
            	// Starts at zero, so children with negative extents leave zero. Children at
            	// (0,0,100,50) and (20,60,80,40) give width max(100, 20+80)=100 and height max(50,
            	// 60+40)=100.
            	int w = 0;
                int h = 0;
                int len = childViews.length();
                for (int i = 0; i < len; i++) {
                	JSONObject child = childViews.optJSONObject(i);
                	if (child != null) {
                		int childX = child.optInt("x");
                		int childY = child.optInt("y");
                		int childW = child.optInt("width");
                		int childH = child.optInt("height");
                		w = Math.max(w, childX + childW);
                		h = Math.max(h, childY + childH);
                	}
                }
                
                try {
	                result.put("width", w);
	                result.put("height", h);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
            
            ViewPublisher publisher = this.publisher;
            HashSet<String> ids = state.visibleIds();
            publisher.executor.submit(new SendVisibleTask(publisher, 
            		publisher.registry, ids, result, now));
        } else {
        	// Flush runs whenever no session is visible, even if some are hidden.
        	this.publisher.flush();
        }
        
        // TrackingState is shared across frames, so leftovers would mark stale views as roots or
        // targets next frame. obstructed resets so each frame starts unobstructed.
        state.tagsByView.clear();
        state.listsByView.clear();
        state.rootViews.clear();
        state.visibleSet.clear();
        state.hiddenSet.clear();
        state.obstructed = false;
        
        endTime = Clock.now();
        
        // Difference of the two Clock.now() readings, truncated to long.
        long elapsedMillis = (long) (endTime - startTime);
        if (listeners.size() > 0) {
        	for (TickListener l : listeners)
        		l.onTick(nodeCount, elapsedMillis);
        }
    }
    
    // ## ViewWalker listener
    
	@Override
	public void addView(View view, ViewWalker walker, JSONObject parentJson) {
		
		// Returns before sendView and before nodeCount++, so this view is not walked further from
		// here and is not counted.
		if (!ApiServices.isVisible(view))
			return;
		
		TrackingState state = this.state;
		
		// Ancestors of a visible session view are roots. Once a session's own view has been met,
		// obstructed is set and later visible views become obstructions. Anything else is
		// underlying and dropped, along with its subtree.
		ViewRole role;
        if (state.rootViews.contains(view)) {
            role = ViewRole.ROOT_VIEW;
        }
        else if (state.obstructed) {
            role = ViewRole.OBSTRUCTION_VIEW;
        }
        else {
            role = ViewRole.UNDERLYING_VIEW;
        }
        
        // ## 바닥의 view들은 외면한다.
        if (role == ViewRole.UNDERLYING_VIEW) {
            return;
        }
        
        JSONObject viewJson = walker.describe(view);
        JsonUtils.merge(parentJson, viewJson);
        boolean isSent = false;
        
        ArrayList<String> holderSessions = null;
        String holderId = null;
        
        // A session's own view gets its id, sets obstructed, and is not walked further (isSent
        // skips sendView), though it is still counted.
        if (state.tagsByView.size() != 0) {
            holderId = state.tagsByView.get(view);
            if (holderId != null) {
                state.tagsByView.remove(view);
            }
        }
        if (holderId != null) {
            JsonUtils.put(viewJson, holderId);
            state.obstructed = true;
            isSent = true;
        }
        
        if (!isSent) {
        
            // Views referenced by sessions carry their id list sorted, e.g. ["b","a"] becomes
            // ["a","b"], and are then walked further.
            if (state.listsByView.size() != 0) {
                holderSessions = state.listsByView.get(view);
                if (holderSessions != null) {
                    state.listsByView.remove(view);
                    Collections.sort(holderSessions);
                }
            }
            
            if (holderSessions != null) {
                JsonUtils.put(viewJson, holderSessions);
            }
            
            sendView(view, walker, viewJson, role);
        }
        
        nodeCount++;
        return;
	}
	
	/**
	 * view is null for the top-level call from processFrame; the last argument is true only for
	 * ROOT_VIEW.
	 */
	public final void sendView(View view, ViewWalker walker, JSONObject viewJson, ViewRole role) {
		walker.walk(view, viewJson, this, role == ViewRole.ROOT_VIEW);
    }
	

}
