// Stands in for the ad SDK's reward video: shown in RewardVideoActivity, it plays through its callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class TTRewardVideoAd {
    /** Shown, bar clicked, closed, reward verified, video complete, video error, skipped. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }

    final AdSlot slot;
    RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        RewardVideoActivity.ad = this;
        activity.startActivity(new Intent(activity, RewardVideoActivity.class));
    }
}
