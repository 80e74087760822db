package com.my.target.core.engines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.my.target.AdDialog;
import com.my.target.Logger;
import com.my.target.ads.InterstitialAd;
import com.my.target.common.MyTargetActivity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's interstitial engine base (the SDK can't be had): opens the ad in a
 * dialog or in MyTargetActivity, keeps one open at a time and tells the ad's listener of its
 * display and dismissal; the engines build the view.
 */
public abstract class InterstitialEngine implements MyTargetActivity.ActivityEngine, AdDialog.Listener {

    public final InterstitialAd ad;
    public WeakReference<MyTargetActivity> activityRef;
    public WeakReference<AdDialog> dialogRef;
    public boolean isOpen;

    public InterstitialEngine(InterstitialAd ad) {
        this.ad = ad;
    }

    public void openActivity(Context context) {
        if (isOpen) {
            Logger.warning("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        isOpen = true;
        MyTargetActivity.activityEngine = this;
        Intent intent = new Intent(context, MyTargetActivity.class);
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
        AdDialog.create(this, context).show();
    }

    public void dismiss() {
        isOpen = false;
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

    @Override
    public void showInDialog(AdDialog dialog, FrameLayout root) {
        dialogRef = new WeakReference<>(dialog);
        notifyDisplay();
    }

    @Override
    public void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout root) {
        activityRef = new WeakReference<>(activity);
        notifyDisplay();
    }

    @Override
    public void onEngineDismiss() {
        isOpen = false;
        dialogRef = null;
        notifyDismiss();
    }

    @Override
    public void onActivityDestroy() {
        isOpen = false;
        activityRef = null;
        notifyDismiss();
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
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
    public void setActive(boolean active) {
    }

    private void notifyDisplay() {
        final InterstitialAd.InterstitialAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDisplay(ad);
        }
    }

    private void notifyDismiss() {
        final InterstitialAd.InterstitialAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onDismiss(ad);
        }
    }
}
