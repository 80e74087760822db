/*
 * Shows an HTML banner inside a web view, with a close button above it in a single container view.
 * load() hands the section's settings and HTML to the web view and shows the close button at once
 * or after the banner's delay. The web view reports back through handleJsMessage(), onClick() and
 * onError(), which forward clicks, start and completion to the PresenterListener. A shared
 * PlaybackState keeps pause(), resume() and the "onReady"/"onComplete" messages from sending
 * commands out of order, and closeAt lets resume() restart a close delay that is still pending.
 */
package com.my.target.core.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.my.target.BannerWebView;
import com.my.target.CloseButton;
import com.my.target.DisplayDensity;
import com.my.target.ErrorReporter;
import com.my.target.ImageUtils;
import com.my.target.JsErrorMessage;
import com.my.target.JsMessage;
import com.my.target.JsOrientationMessage;
import com.my.target.JsStatMessage;
import com.my.target.JsUrlMessage;
import com.my.target.Logger;
import com.my.target.PlayerCommand;
import com.my.target.StatSender;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for HTML banners. It acts as its own web view listener, so messages from the page come
 * back into this object.
 */
public final class BannerPresenter implements BannerWebView.BannerWebViewListener, Presenter {
    public final CloseButton closeButton;
    public final RelativeLayout container;
    /**
     * Shared by the lifecycle methods and the JS message handler. The byte argument is ignored and
     * only selects a constructor.
     */
    public final PlaybackState state = new PlaybackState((byte) 0);
    public final BannerWebView webView;
    public String bannerId;
    // Time (ms) at which the close button becomes visible
    public long closeAt;
    /**
     * Runnable that shows the close button. A new one is made on each load() and posted on the web
     * view by scheduleClose().
     */
    public CloseDelayTask closeTask;
    public PresenterListener listener;

    public BannerPresenter(Context context) {
        super();
        this.webView = new BannerWebView(context);
        this.closeButton = new CloseButton(context);
        this.container = new RelativeLayout(context);
        this.closeButton.setContentDescription("Close");
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The button stays hidden until load() shows it, either at once or when the close delay
        // ends.
        this.closeButton.setVisibility(View.GONE);
        this.closeButton.setLayoutParams(closeParams);
        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.webView.setLayoutParams(webViewParams);
        this.container.addView(this.webView);
        // Guards against adding the button twice, which would throw because a view can have only
        // one parent.
        if (this.closeButton.getParent() == null) {
            this.container.addView(this.closeButton);
        }
        // Default 28dp close icon. If the banner has its own close icon, load() replaces it.
        Bitmap img = ImageUtils.createCloseIcon(DisplayDensity.getInstance(context).dpToPx(28));
        if (img != null) {
            this.closeButton.setBitmap(img, false);
        }
    }

    /**
     * Static accessors let the anonymous click listener and the inner CloseDelayTask reach private
     * state through the outer instance.
     */
    public static PresenterListener getListener(BannerPresenter bp) {
        return bp.listener;
    }

    public static CloseButton getCloseButton(BannerPresenter bp) {
        return bp.closeButton;
    }

    private void notifyListenerDone() {
        if (this.listener != null) {
            this.listener.onDone();
        }
    }

    /**
     * Removing the pending task first keeps one close task queued at most. closeAt stores an
     * absolute time so that resume() can work out how long is left.
     */
    private void scheduleClose(long timeout) {
        this.webView.removeCallbacks(this.closeTask);
        this.closeAt = System.currentTimeMillis() + timeout;
        this.webView.postDelayed(this.closeTask, timeout);
    }

    @Override
    public final void onClick(String url) {
        if (this.listener != null) {
            this.listener.onClick(url, this.container.getContext());
        }
    }

    @Override
    public final void destroy() {
        // The web view is detached from the container before it is destroyed.
        this.container.removeView(this.webView);
        this.webView.destroy();
    }

    @Override
    public final View getView() {
        return this.container;
    }

    @Override
    public final void load(Section section, Banner banner) {
        // Created before the null checks, so resume() always has a task to post, even after a load
        // that failed.
        this.closeTask = new CloseDelayTask((byte) 0);
        JSONObject settings = section.getRawData();
        String htmlContent = section.getHtml();
        // With no settings or no HTML there is nothing to show, so the listener is told at once
        // that the presenter is done.
        if (settings == null) {
            notifyListenerDone();
        } else if (htmlContent == null) {
            notifyListenerDone();
        } else {
            this.bannerId = banner.getId();
            this.webView.setBannerWebViewListener(this);
            this.webView.setData(settings, htmlContent);
            ImageData crossData = banner.getCloseIcon();
            if (crossData != null) {
                this.closeButton.setBitmap(crossData.getBitmap(), false);
            }
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (BannerPresenter.getListener(BannerPresenter.this) != null) {
                        BannerPresenter.getListener(BannerPresenter.this).onCloseClick();
                    }
                }
            });
            // The delay is in seconds as a float. Multiplying by 1000 and casting truncates, so
            // 2.5 becomes 2500 ms and 1.2345 becomes 1234 ms.
            if (banner.getAllowCloseDelay() > 0.0f) {
                Logger.log("banner will be allowed to close in " + banner.getAllowCloseDelay() + " seconds");
                scheduleClose((long) (banner.getAllowCloseDelay() * 1000.0f));
                // The button stays hidden here. CloseDelayTask will show it later.
                return;
            }
            Logger.log("banner is allowed to close");
            this.closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(String errorDescription) {
        notifyListenerDone();
    }

    @Override
    public final void pause() {
        // A pause command is sent only after the page has started and is not already paused. The
        // flag changes only if the command was sent without error.
        if (this.state.isStarted()) {
            if (!this.state.isPaused()) {
                try {
                    this.webView.sendCommand(new PlayerCommand("pause"));
                    this.state.setPaused(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.log("already paused");
            }
        } else {
            Logger.log("not started");
        }
    }

    @Override
    public final void resume() {
        // Mirrors pause(). A JSONException returns early, which also skips the close-button check
        // below.
        if (this.state.isStarted()) {
            if (this.state.isPaused()) {
                try {
                    this.webView.sendCommand(new PlayerCommand("resume"));
                    this.state.setPaused(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                Logger.log("already started");
            }
        } else {
            Logger.log("not started");
        }
        // The close-delay check runs whether or not playback has started. closeAt keeps its
        // default of 0 until a delay is scheduled, so in that case the current time is past it and
        // the button is shown.
        long currentTime = System.currentTimeMillis();
        if (this.closeAt != -1) {
            if (currentTime >= this.closeAt) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                // Restarts the rest of the delay after a pause. If closeAt is 10000 and the time
                // now is 9000, a new task is posted for 1000 ms.
                scheduleClose(this.closeAt - currentTime);
            }
        }
    }

    @Override
    public final void setListener(PresenterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleJsMessage(JsMessage message) {
        boolean noErrorText = false;
        switch (message.getType()) {
            // After the click is forwarded, control falls through to the following cases, which
            // only break.
            case "onAdClick":
                JsUrlMessage urlMsg = (JsUrlMessage) message;
                if (this.listener != null) {
                    this.listener.onClick(urlMsg.getUrl(), this.container.getContext());
                }
            case "onAdComplete":
            case "onAdPause":
            case "onAdResume":
            case "onAdStop":
                break;
            // Falls through into cases that only break once the listener has been told the ad
            // started.
            case "onAdStart":
                if (this.listener != null) {
                    this.listener.onStart(this.container.getContext());
                }
            case "onCollapse":
            case "onExpand":
            case "onRequestNewAds":
            case "onSizeChange":
                break;
            case "onComplete":
                // Playback has ended, so the started and paused flags are cleared before the
                // listener is told the presenter is done.
                this.state.setStarted(false);
                this.state.setPaused(false);
                notifyListenerDone();
                break;
            case "onReady":
                PlaybackState playbackState = this.state;
                // Marks the page ready and then sends the "fullscreen" command with the current
                // screen orientation. Started is set only if that command was serialised and sent.
                playbackState.setReady();
                if (playbackState.isReady()) {
                    if (!this.state.isStarted()) {
                        int orientation = this.container.getContext().getResources().getConfiguration().orientation;
                        try {
                            this.webView.sendCommand(new JsOrientationMessage("fullscreen", null, orientation));
                            this.state.setStarted(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.log("already started");
                    }
                } else {
                    Logger.log("not ready");
                }
                break;
            case "onNoAd":
                // A page that was already ready keeps its ready flag and only stops. Otherwise all
                // flags are cleared. In both cases the listener is told the presenter is done.
                if (this.state.isReady()) {
                    this.state.setStarted(false);
                } else {
                    this.state.reset();
                }
                notifyListenerDone();
                break;
            case "onStat":
                JsStatMessage statMsg = (JsStatMessage) message;
                StatSender.send(statMsg.getStats(), this.container.getContext());
                break;
            case "onError":
            case "onAdError":
                JsErrorMessage errorMsg = (JsErrorMessage) message;
                // The description is "JS error" when the message has no error text, and "JS error:
                // <text>" when it does.
                if (!(errorMsg.getError() != null)) {
                    noErrorText = true;
                }
                String errorDescription = "JS error";
                if (!noErrorText) {
                    StringBuilder sb = new StringBuilder("JS error");
                    sb.append(": ");
                    sb.append(errorMsg.getError());
                    errorDescription = sb.toString();
                }
                String source = this.webView.getUrl();
                // The report carries the web view's current URL and the id of the loaded banner.
                // bannerId is null if load() never reached a valid section.
                ErrorReporter.create("JS error").withMessage(errorDescription).withUrl(source).withBannerId(this.bannerId).send(this.webView.getContext());
                // Only "onError" ends the presenter. "onAdError" is reported and nothing else
                // happens.
                if (message.getType().equals("onError")) {
                    if (this.state.isReady()) {
                        notifyListenerDone();
                    } else {
                        notifyListenerDone();
                    }
                }
                break;
            default:
                break;
        }
    }

    public static BannerPresenter create(Context context) {
        return new BannerPresenter(context);
    }

    /**
     * Three flags that order the page's lifecycle. ready is only ever set to true, except by
     * reset(), which clears all three flags.
     */
    public static final class PlaybackState {
        public boolean paused;
        public boolean ready;
        public boolean started;

        public PlaybackState() {
        }

        public final boolean isPaused() {
            return this.paused;
        }

        public final boolean isReady() {
            return this.ready;
        }

        public final boolean isStarted() {
            return this.started;
        }

        public final void setPaused(boolean paused) {
            this.paused = paused;
        }

        public final void setStarted(boolean started) {
            this.started = started;
        }

        public final void setReady() {
            this.ready = true;
        }

        public final void reset() {
            this.ready = false;
            this.paused = false;
            this.started = false;
        }

        public PlaybackState(byte b) {
            this();
        }
    }

    /**
     * Inner (non-static) class, so run() reaches the close button of the presenter that created
     * it.
     */
    public final class CloseDelayTask implements Runnable {
        public CloseDelayTask() {
        }

        @Override
        public final void run() {
            Logger.log("banner became just closeable");
            BannerPresenter.getCloseButton(BannerPresenter.this).setVisibility(View.VISIBLE);
        }

        /**
         * The byte argument is ignored and only delegates to the no-argument constructor.
         */
        public CloseDelayTask(byte b) {
            this();
        }
    }
}
