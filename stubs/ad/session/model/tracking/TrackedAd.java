package ad.session.model.tracking;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.session.model.AdView;
import ad.session.registry.SessionRegistry;
import support.core.util.ApiServices;
import ui.viewref.ViewHolder;

/**
 * Stand-in for the viewability SDK's tracked ad (the SDK can't be had): the ad's view, the views
 * registered as its obstructions and its script bridge. It is active once its bridge has the script.
 */
public class TrackedAd {
    public final AdView adView;
    public final ViewHolder<View> view;
    public final Obstructions obstructions = new Obstructions();
    public final WebViewBridge webViewHolder = new WebViewBridge();
    public SessionRegistry registry;
    public boolean active;

    public TrackedAd(AdView adView, View view) {
        this.adView = adView;
        this.view = new ViewHolder<>(view);
    }

    public View getView() {
        return view.getTarget();
    }

    public Obstructions getObstructions() {
        return obstructions;
    }

    public void onRegistered(SessionRegistry registry) {
        this.registry = registry;
        webViewHolder.reset();
    }

    public static class Obstructions {
        public final List<ViewHolder<View>> views = new ArrayList<>();
    }

    /**
     * The ad's bridge: keeps the screen state and the view tree it was sent.
     */
    public class WebViewBridge {
        public String state;
        public JSONObject viewTree;
        public double timestamp;

        public void loadUrl(String state) {
            this.state = state;
        }

        public void send(JSONObject viewTree, double timestamp) {
            this.viewTree = viewTree;
            this.timestamp = timestamp;
        }

        /** Starts over; with the script ready the ad turns active and the registry's listener hears of it. */
        public void reset() {
            state = null;
            viewTree = null;
            if (!active && registry != null && ApiServices.isDisabled()) {
                active = true;
                registry.activeCount++;
                if (registry.listener != null) {
                    registry.listener.onSessionUpdate(registry);
                }
            }
        }
    }
}
