package com.melvotia.hcsj.toutiao.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.j;
import com.bytedance.sdk.openadsdk.m;
import com.bytedance.sdk.openadsdk.p;

public class AdSdkManager {
    private static boolean initialized;

    public static m getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return p.a();
    }

    private static void doInit(Context context) {
        if (!initialized) {
            p.b(context, buildConfig(context));
            initialized = true;
        }
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static j buildConfig(Context context) {
        j.b_2 b = new j.b_2();
        // Ad SDK configuration
        b.a("YOUR_APP_ID");
        b.e(true);
        b.b("红粉佳人");
        b.a(1);
        b.a(true);
        b.b(true);
        b.c(true);
        b.a(4, 3);
        b.d(false);
        return b.a();
    }
}
