// Stands in for the ad SDK's dislike interface; the app uses only its selection callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String reason);
    }
}
