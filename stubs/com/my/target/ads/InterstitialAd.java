package com.my.target.ads;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK can't be had): the listener that its engines
 * report to.
 */
public final class InterstitialAd {

    public InterstitialAdListener listener;

    public InterstitialAdListener getListener() {
        return listener;
    }

    public interface InterstitialAdListener {

        void onDisplay(InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
