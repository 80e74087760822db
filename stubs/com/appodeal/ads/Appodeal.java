/* Stand-in for the Appodeal ads SDK (the SDK can't be had): shows no ad and tells the callbacks that none loaded. */
package com.appodeal.ads;

import android.app.Activity;

public final class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_TOP = 16;
    public static final int REWARDED_VIDEO = 64;

    private static InterstitialCallbacks interstitialCallbacks;
    private static BannerCallbacks bannerCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    /**
     * Empty, unlike the SDK, which begins loading ads of adTypes here.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /** Shows no ad: returns false and tells the callbacks of the asked types that none loaded. */
    public static boolean show(Activity activity, int adTypes) {
        // The failure callbacks fire synchronously inside show, whereas the SDK reports failures
        // from its own loading.
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialFailedToLoad();
        }
        if ((adTypes & (BANNER | BANNER_TOP)) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerFailedToLoad();
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        }
        return false;
    }

    /** Only a test's own call: a rewarded video was watched to its end, and the callbacks are told so. */
    public static void finishRewardedVideo(double amount, String name) {
        if (rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoFinished(amount, name);
        }
    }
}
