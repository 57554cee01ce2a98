// Stands in for the ad SDK's ad manager: ad loaders, the permission request, the global download controller.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final TTGlobalAppDownloadController downloads = new TTGlobalAppDownloadController();

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in's placeholder ads need no permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTGlobalAppDownloadController getGlobalAppDownloadController(Context context) {
        return downloads;
    }
}
