package ad.session.core.model.session;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.session.core.model.SessionInfo;
import ad.session.core.registry.SessionRegistry;
import shared.core.util.ApiServices;
import ui.viewref.ViewHolder;

/**
 * Stand-in for the viewability SDK's ad session (the SDK can't be had): the ad's view, the views
 * registered as its obstructions and its script channel. It is tracked once its channel has the script.
 */
public class Session {
    public final SessionInfo info;
    public final ViewHolder<View> view;
    public final ViewRefs viewRefs = new ViewRefs();
    public final Channel channel = new Channel();
    public SessionRegistry registry;
    public boolean tracked;

    public Session(SessionInfo info, View view) {
        this.info = info;
        this.view = new ViewHolder<>(view);
    }

    public View getView() {
        return view.getTarget();
    }

    public ViewRefs getViewRefs() {
        return viewRefs;
    }

    public void setRegistry(SessionRegistry registry) {
        this.registry = registry;
        channel.reset();
    }

    public static class ViewRefs {
        public final List<ViewHolder> holders = new ArrayList<>();
    }

    /**
     * The session's channel to its script: keeps the screen state and the view tree it was sent.
     */
    public class Channel {
        public String state;
        public JSONObject viewTree;
        public double timestamp;

        public void setState(String state) {
            this.state = state;
        }

        public void send(JSONObject viewTree, double timestamp) {
            this.viewTree = viewTree;
            this.timestamp = timestamp;
        }

        /** Starts over; with the script ready the session turns tracked and the registry's listener hears of it. */
        public void reset() {
            state = null;
            viewTree = null;
            if (!tracked && registry != null && ApiServices.isBlocked()) {
                tracked = true;
                registry.activeCount++;
                if (registry.listener != null) {
                    registry.listener.endSessions(registry);
                }
            }
        }
    }
}
