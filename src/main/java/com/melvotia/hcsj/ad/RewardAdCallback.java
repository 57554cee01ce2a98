package com.melvotia.hcsj.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.k;
import com.bytedance.sdk.openadsdk.o;
import com.bytedance.sdk.openadsdk.z;
import com.melvotia.hcsj.module.home.fragments.WalletFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;
import com.melvotia.hcsj.util.LogUtils;

/**
 * Callback passed in AdNavigator.showRewardAd. DownloadProgressListener reads its fields.
 */
final class RewardAdCallback implements o.c_2 {
    final Activity activity;
    final z[] adHolder;
    final Object target;
    final boolean[] notifiedFlag;

    RewardAdCallback(Activity activity, z[] adHolder, Object target, boolean[] notifiedFlag) {
        this.activity = activity;
        this.adHolder = adHolder;
        this.target = target;
        this.notifiedFlag = notifiedFlag;
    }

    @Override
    public void a(int i, String s) {
        // Logs the code and message, then shows the message text to the user.
        LogUtils.logErrorWithTag("->", i + "," + s);
        ToastUtil.showToast(activity, s);
    }

    @Override
    public void a(z zVar) {
        ToastUtil.showToast(activity, "rewardVideoAd loaded");
        // Kept in the shared holder so that a() below can play it once cached.
        adHolder[0] = zVar;
        adHolder[0].a(new z.a_2() {
            @Override
            public void r() {
                LogUtils.logError("onAdShow() called");
            }

            @Override
            public void o() {
                LogUtils.logError("onAdVideoBarClick() called");
            }

            @Override
            public void p() {
                // Sets a static flag for the fragment type of target. Any other target sets no
                // flag.
                if (target instanceof MineFragment) {
                    MineFragment.needGrab = true;
                }
                if (target instanceof WalletFragment) {
                    WalletFragment.pendingSubmit = true;
                }
                LogUtils.logError("onAdClose() called");
            }

            @Override
            public void a(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtils.logError("onRewardVerify() called with: rewardVerify = [" + rewardVerify + "], rewardAmount = [" + rewardAmount + "], rewardName = [" + rewardName + "]");
            }

            @Override
            public void n() {
                LogUtils.logError("onVideoComplete() called");
            }

            @Override
            public void s() {
                LogUtils.logError("onVideoError() called");
            }

            @Override
            public void q() {
                LogUtils.logError("onSkippedVideo() called");
            }
        });
        // Download toasts use this callback's activity and its shared notified flag.
        adHolder[0].a(new DownloadProgressListener(this));
    }

    @Override
    public void a() {
        LogUtils.logError("onRewardVideoCached() called");
        ToastUtil.showToast(activity, "rewardVideoAd video cached");
        // Plays the stored ad at most once. The holder is cleared afterwards, so a later cached
        // notice shows the prompt instead.
        if (adHolder[0] != null) {
            adHolder[0].a(activity, k.CUSTOMIZE_SCENES, "scenes_test");
            adHolder[0] = null;
        } else {
            ToastUtil.showToast(activity, "请先加载广告");
        }
    }
}
