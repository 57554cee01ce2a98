/*
 * Static helpers that move the user between screens and start a rewarded-video ad. openLogin and
 * openMain both reset the activity stack: they drop the calling activity from the app-wide list
 * kept by App, finish every other listed activity, then start the target from the caller and
 * finish it. openCommonPage launches from whatever activity App reports as current. showRewardAd
 * builds a load request and hands the result to RewardAdCallback, sharing two one-element arrays
 * with it: one for the loaded ad and one for the download-toast flag.
 */
package com.melvotia.hcsj.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotia.hcsj.App;
import com.melvotia.hcsj.base.BaseFragment;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.module.web.WebActivity;
import com.melvotia.hcsj.toutiao.ads.AdSdkManager;

public class AdNavigator {
    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);

        // The caller leaves App's list before the others are finished, so it can still start the
        // new screen, and is finished only after startActivity has run from it.
        App.getInstance().removeActivity(activity);
        App.getInstance().finishAllActivity();
        activity.startActivity(intent);
        activity.finish();
    }

    // 跳转到主页
    public static void openMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);

        App.getInstance().removeActivity(activity);
        App.getInstance().finishAllActivity();

        activity.startActivity(intent);
        activity.finish();
    }

    public static void openCommonPage(BaseFragment fragment) {
        Intent intent = CommonActivity.newIntent(fragment);
        // Starts from App's current activity rather than from the fragment's own host, so a
        // current activity must exist when this is called.
        App.getInstance().getCurrentActivity().startActivity(intent);
    }


    /**
     * 打开对应的网站html页面
     */
    public static void openWeb(Context context, String title, String url) {
        context.startActivity(WebActivity.newIntent(context, title, url));
    }

    public static void showRewardAd(final Activity activity, final Object target) {
        // 保存加载完成的激励视频广告
        final TTRewardVideoAd[] adHolder = {null};
        // 获取全局广告管理对象，并用它创建广告加载对象
        final TTAdManager adManager = AdSdkManager.getAdManager();
        AdSdkManager.getAdManager().requestPermissionIfNecessary(activity);
        final TTAdNative adNative = adManager.createAdNative(activity.getApplicationContext());
        // Shared through RewardAdCallback with DownloadProgressListener; it turns true once a
        // download-progress toast has been shown.
        final boolean[] notifiedFlag = {false};

        // 创建广告请求参数AdSlot
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        adSlotBuilder.setCodeId("YOUR_REWARD_CODE_ID");
        adSlotBuilder.setSupportDeepLink(true);
        // Requested image size is 1080 by 1920.
        adSlotBuilder.setImageAcceptedSize(1080, 1920);
        adSlotBuilder.setUserID("红包");
        adSlotBuilder.setRewardAmount(1);
        // Reward name is the current time in whole seconds as decimal text; for example, 12345678
        // ms gives "12345".
        adSlotBuilder.setRewardName("" + System.currentTimeMillis() / 1000L);
        adSlotBuilder.setMediaExtra("media_extra");
        adSlotBuilder.setOrientation(1);
        // 请求广告，对请求回调的广告作渲染处理
        adNative.loadRewardVideoAd(adSlotBuilder.build(), new RewardAdCallback(activity, adHolder, target, notifiedFlag));

    }
}
