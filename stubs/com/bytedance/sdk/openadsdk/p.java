// Stands in for the ad SDK's entry point: init and the shared ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class p {
    private static m manager;

    public static m a() {
        return manager;
    }

    public static m b(Context context, j config) {
        manager = new m();
        return manager;
    }
}
