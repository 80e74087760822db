package com.my.target.ads;

/**
 * Stand-in for the ad SDK's slider interstitial ad (the SDK can't be had): its listener and its
 * status bar setting.
 */
public final class InterstitialSliderAd {

    public InterstitialSliderAdListener listener;
    public boolean hideStatusBarInDialog;

    public InterstitialSliderAdListener getListener() {
        return listener;
    }

    public boolean isHideStatusBarInDialog() {
        return hideStatusBarInDialog;
    }

    public interface InterstitialSliderAdListener {

        void onDisplay(InterstitialSliderAd ad);

        void onClick(InterstitialSliderAd ad);

        void onDismiss(InterstitialSliderAd ad);
    }
}
