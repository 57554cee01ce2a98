// Stands in for the ad SDK's entry point: init and the shared ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
        return manager;
    }
}
