// Stands in for the ad SDK's ad manager: ad loaders, the permission request, the global download controller.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class m {
    private final w downloads = new w();

    public o a(Context context) {
        return new o(context);
    }

    /** The stand-in's placeholder ads need no permission, so there is nothing to ask for. */
    public void c(Context context) {
    }

    public w b(Context context) {
        return downloads;
    }
}
