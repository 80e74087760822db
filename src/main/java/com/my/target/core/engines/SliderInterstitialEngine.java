/*
 * Runs a carousel of image banners as an interstitial, in either an AdDialog or MyTargetActivity.
 * openActivity or showDialog sets isOpen and hands this engine to its host. The host then calls
 * showInDialog or onActivityCreate, which builds a SliderPresenter into the root layout and
 * reports onDisplay. Presenter events come back through SliderPresenterListener. Either teardown
 * (onEngineDismiss or onActivityDestroy) clears isOpen, drops bitmaps and references, and reports
 * onDismiss, so the engine can be shown again.
 */
package com.my.target.core.engines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.my.target.ads.InterstitialSliderAd;
import com.my.target.AdDialog;
import com.my.target.ClickHandler;
import com.my.target.Logger;
import com.my.target.StatSender;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.ImageBanner;
import com.my.target.core.models.sections.SliderSection;
import com.my.target.core.presenters.SliderPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SliderInterstitialEngine implements MyTargetActivity.ActivityEngine, AdDialog.Listener {
    public final InterstitialSliderAd ad;
    public final SliderSection section;

    /**
     * These are held weakly so the engine, which the activity path stores in a static field, does
     * not keep the presenter, activity or dialog alive. Every use checks both the reference and
     * its referent for null.
     */
    public WeakReference<SliderPresenter> presenterRef;
    public WeakReference<MyTargetActivity> activityRef;
    public WeakReference<AdDialog> dialogRef;
    /**
     * Guards against showing twice. It is set by openActivity and showDialog, and cleared by
     * dismiss and by both teardown callbacks.
     */
    public boolean isOpen;

    /**
     * Holds the banners that have already reported playbackStarted. It is never cleared, so a
     * banner seen in an earlier show of this engine does not report again.
     */
    public final ArrayList<Object> seenBanners = new ArrayList<>();

    public SliderInterstitialEngine(InterstitialSliderAd ad, SliderSection section) {
        this.ad = ad;
        this.section = section;
    }

    public static SliderInterstitialEngine create(InterstitialSliderAd ad, SliderSection section) {
        return new SliderInterstitialEngine(ad, section);
    }

    @Override
    public void onEngineDismiss() {
        isOpen = false;
        releaseBitmaps();
        presenterRef = null;
        dialogRef = null;
        final InterstitialSliderAd.InterstitialSliderAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDismiss(ad);
        }
    }

    @Override
    public void showInDialog(AdDialog dialog, FrameLayout root) {
        dialogRef = new WeakReference<>(dialog);
        // Hiding the status bar is an ad-level option for the dialog only; the activity path
        // always goes full-screen.
        if (ad.isHideStatusBarInDialog()) {
            dialog.hideStatusBar();
        }
        setupPresenter(root);
        final InterstitialSliderAd.InterstitialSliderAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDisplay(ad);
        }
    }

    @Override
    public void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout root) {
        activityRef = new WeakReference<>(activity);
        // The theme and the full-screen flag are applied before setupPresenter adds any view to
        // the root.
        activity.setTheme(android.R.style.Theme_NoTitleBar);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setupPresenter(root);
        final InterstitialSliderAd.InterstitialSliderAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDisplay(ad);
        }
    }

    @Override
    public void onActivityDestroy() {
        isOpen = false;
        releaseBitmaps();
        presenterRef = null;
        activityRef = null;
        final InterstitialSliderAd.InterstitialSliderAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDismiss(ad);
        }
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public boolean onActivityBackPressed() {
        return true;
    }

    @Override
    public boolean onActivityOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void setActive(boolean value) {
    }

    public void openActivity(Context context) {
        if (isOpen) {
            Logger.warning("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        isOpen = true;

        // The activity picks up its engine from this static field, so it must be set before
        // startActivity launches it.
        MyTargetActivity.activityEngine = this;
        Intent intent = new Intent(context, MyTargetActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showDialog(Context context) {
        if (isOpen) {
            Logger.warning("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        isOpen = true;

        // If a dialog from an earlier show is still on screen, no second dialog is created; isOpen
        // has already been set to true at this point.
        final AdDialog adDialog = dialogRef == null ? null : dialogRef.get();
        final boolean showing = adDialog != null && adDialog.isShowing();
        if (showing) {
            Logger.debug("InterstitialSliderAdEngine.showDialog: dialog already showing");
            return;
        }

        // This engine is passed as the dialog's listener, which is how showInDialog and
        // onEngineDismiss receive their calls.
        AdDialog.create(this, context).show();
    }

    public void dismiss() {
        isOpen = false;
        // An open activity takes precedence. Finishing it ends the activity, whose teardown runs
        // through onActivityDestroy. The dialog is dismissed only when no live activity is found.
        final Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.finish();
            return;
        }

        final AdDialog adDialog = dialogRef == null ? null : dialogRef.get();
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    private void setupPresenter(FrameLayout container) {
        // A new presenter is created on each show, bound to the container's context and given the
        // whole section. Its view fills the container.
        final SliderPresenter presenter = SliderPresenter.create(container.getContext());
        presenterRef = new WeakReference<>(presenter);
        presenter.setListener(new SliderPresenterListener());
        presenter.setSection(section);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.addView(presenter.getView(), params);
    }

    private void releaseBitmaps() {
        // Clears bitmaps on every landscape and portrait image of each banner in the section, not
        // only on the banners that were seen, so decoded images are released once the carousel
        // closes.
        for (ImageBanner banner : section.getBanners()) {
            for (ImageData imageData : banner.getLandscapeImages()) {
                imageData.setBitmap(null);
            }
            for (ImageData imageData : banner.getPortraitImages()) {
                imageData.setBitmap(null);
            }
        }
    }

    // ==============================================================================================
    // ========================================> Implementation <=====================================

    public final class SliderPresenterListener implements SliderPresenter.Listener {

        @Override
        public void onCloseClick() {
            dismiss();
        }

        @Override
        public void onBannerClick(ImageBanner banner) {
            // If the presenter is already gone, the click is dropped without calling the handler
            // or the listener.
            final SliderPresenter presenter = presenterRef != null ? presenterRef.get() : null;
            if(presenter == null) {
                return;
            }

            Context context = presenter.getView().getContext();
            ClickHandler.getInstance().handleClick(banner, context);
            final InterstitialSliderAd.InterstitialSliderAdListener listener = ad.getListener();
            if (listener != null) {
                // Unlike the close button, a banner click leaves the carousel open.
                listener.onClick(ad);
            }

        }

        @Override
        public void onBannerShown(final ImageBanner banner) {
            final SliderPresenter presenter = presenterRef != null ? presenterRef.get() : null;
            if(presenter == null) {
                return;
            }

            Context context = presenter.getView().getContext();

            // Send the playback stat only once per banner
            if (!seenBanners.contains(banner)) {
                // contains relies on the banner's equals. For example, swiping A, then B, then
                // back to A sends playbackStarted once for A and once for B.
                seenBanners.add(banner);
                StatSender.send(banner.getStatHolder().getStat("playbackStarted"), context);
            }

        }
    }
}
