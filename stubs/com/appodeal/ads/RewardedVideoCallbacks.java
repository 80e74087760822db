/* Stand-in for the Appodeal ads SDK's RewardedVideoCallbacks (the SDK can't be had). */
package com.appodeal.ads;

public interface RewardedVideoCallbacks {

    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();

    void onRewardedVideoClosed(boolean finished);
}
