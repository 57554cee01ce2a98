package com.melvotia.hcsj.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotia.hcsj.module.home.fragments.WalletFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;
import com.melvotia.hcsj.util.LogUtils;

/**
 * Receives the result of a rewarded-video load and plays the ad once its video is cached.
 * onRewardVideoAdLoad stores the ad in the shared holder and attaches an interaction listener and
 * a DownloadProgressListener. onRewardVideoCached then shows the stored ad and clears the holder,
 * so a later cache callback without a fresh load only shows a prompt. When the ad closes, a static
 * flag is set on MineFragment or WalletFragment, depending on the runtime type of target. Load
 * errors are logged and their message is shown as a toast.
 */
final class RewardAdCallback implements TTAdNative.RewardVideoAdListener {
    final Activity activity;
    /**
     * One-element array shared with AdNavigator.showRewardAd; slot 0 holds the loaded ad until it
     * is shown, then goes back to null.
     */
    final TTRewardVideoAd[] adHolder;
    /**
     * Only its runtime type is used: it decides which fragment flag onAdClose sets, and any other
     * type sets neither.
     */
    final Object target;
    /**
     * Slot 0 is read and written by DownloadProgressListener so that the progress toast is shown
     * once.
     */
    final boolean[] notifiedFlag;

    RewardAdCallback(Activity activity, TTRewardVideoAd[] adHolder, Object target, boolean[] notifiedFlag) {
        this.activity = activity;
        this.adHolder = adHolder;
        this.target = target;
        this.notifiedFlag = notifiedFlag;
    }

    @Override
    public void onError(int code, String message) {
        // Logs the code and message joined by a comma; for example, code 5 with message "fail"
        // gives "5,fail".
        LogUtils.logErrorWithTag("->", code + "," + message);
        ToastUtil.showToast(activity, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ToastUtil.showToast(activity, "rewardVideoAd loaded");
        // Kept in the shared holder so that onRewardVideoCached() below can play it once cached.
        adHolder[0] = ad;
        adHolder[0].setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtils.logError("onAdShow() called");
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.logError("onAdVideoBarClick() called");
            }

            @Override
            public void onAdClose() {
                // Sets a static field, so the flag is visible through the class as a whole, not
                // only through target.
                if (target instanceof MineFragment) {
                    MineFragment.needGrab = true;
                }
                if (target instanceof WalletFragment) {
                    WalletFragment.pendingSubmit = true;
                }
                LogUtils.logError("onAdClose() called");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtils.logError("onRewardVerify() called with: rewardVerify = [" + rewardVerify + "], rewardAmount = [" + rewardAmount + "], rewardName = [" + rewardName + "]");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logError("onVideoComplete() called");
            }

            @Override
            public void onVideoError() {
                LogUtils.logError("onVideoError() called");
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logError("onSkippedVideo() called");
            }
        });
        // Passing this gives the listener access to activity and notifiedFlag.
        adHolder[0].setDownloadListener(new DownloadProgressListener(this));
    }

    @Override
    public void onRewardVideoCached() {
        LogUtils.logError("onRewardVideoCached() called");
        ToastUtil.showToast(activity, "rewardVideoAd video cached");
        if (adHolder[0] != null) {
            // Played in the customize-scenes mode with the scene label "scenes_test"; clearing the
            // holder right after means the same ad is not shown a second time.
            adHolder[0].showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            adHolder[0] = null;
        } else {
            // Reached when caching is reported with no stored ad, for example a second cached
            // callback after the ad was already shown.
            ToastUtil.showToast(activity, "请先加载广告");
        }
    }
}
