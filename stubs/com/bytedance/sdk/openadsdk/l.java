// Stands in for the ad SDK's dislike interface; the app uses only its selection callback.
package com.bytedance.sdk.openadsdk;

public interface l {
    interface a_2 {
        void a(int position, String reason);
    }
}
