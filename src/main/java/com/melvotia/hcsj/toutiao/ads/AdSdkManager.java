/*
 * Wraps one-time initialisation of TTAdSdk and guards access to its ad manager. init must run, as
 * DemoApplication does in onCreate, before getAdManager, which otherwise throws.
 */
package com.melvotia.hcsj.toutiao.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkManager {
    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and a later call
     * tries again.
     */
    private static boolean initialized;

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return TTAdSdk.getAdManager();
    }

    private static void doInit(Context context) {
        // Later calls return without touching the SDK, whatever context they pass.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    public static void init(Context context) {
        doInit(context);
    }

    /**
     * The configuration uses texture view playback, allows notifications and lock-screen pages,
     * turns debug output on and turns multi-process support off.
     */
    private static TTAdConfig buildConfig(Context context) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        // Ad SDK configuration
        builder.appId("YOUR_APP_ID");
        builder.useTextureView(true);
        builder.appName("红粉佳人");
        builder.titleBarTheme(1);
        builder.allowShowNotify(true);
        builder.allowShowPageWhenScreenLock(true);
        builder.debug(true);
        builder.directDownloadNetworkType(4, 3);
        builder.supportMultiProcess(false);
        return builder.build();
    }
}
