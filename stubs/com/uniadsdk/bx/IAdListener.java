/*
 * Stand-in for the ad SDK's listener type: the callbacks AdManager implements.
 */
package com.uniadsdk.bx;

public interface IAdListener {
    void onLoaded(LoadAdData data);

    void onLoaded();

    void onShow();

    void onClicked();

    void onFailed(int errorCode, String errorMsg);

    void onClosed();

    void onSkip();

    void onAdStyleReward();

    void onReward(String rewardName, int rewardAmount);

    void onNativeAdLoaded(NativeAdData data);

    void onNativeReward(String rewardName, int rewardAmount);
}
