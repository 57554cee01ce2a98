// Stands in for the ad SDK's reward video: shown in RewardVideoActivity, it plays through its callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class z {
    /** Shown, bar clicked, closed, reward verified, video complete, video error, skipped. */
    public interface a_2 {
        void r();

        void o();

        void p();

        void a(boolean rewardVerify, int rewardAmount, String rewardName);

        void n();

        void s();

        void q();
    }

    final com.bytedance.sdk.openadsdk.a_2 slot;
    a_2 listener;

    z(com.bytedance.sdk.openadsdk.a_2 slot) {
        this.slot = slot;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void a(q listener) {
        listener.l();
    }

    public void a(Activity activity, k scenes, String scenesName) {
        RewardVideoActivity.ad = this;
        activity.startActivity(new Intent(activity, RewardVideoActivity.class));
    }
}
