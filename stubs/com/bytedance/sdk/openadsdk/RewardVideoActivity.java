// Player page of the ad SDK stand-in's reward video: shown, played through, rewarded, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public class RewardVideoActivity extends Activity {
    static TTRewardVideoAd ad;
    private TTRewardVideoAd playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playing = ad;
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("激励视频 " + playing.slot.codeId);
        setContentView(view);
        playing.listener.onAdShow();
        // The reward comes on the next main-thread turn with verify always true; the SDK plays the
        // video first.
        new Handler().post(() -> {
            if (isFinishing()) {
                return;
            }
            playing.listener.onVideoComplete();
            playing.listener.onRewardVerify(true, playing.slot.rewardAmount, playing.slot.rewardName);
            finish();
        });
    }

    /** Closing tells the listener before the page below comes back. */
    @Override
    public void finish() {
        if (!isFinishing()) {
            playing.listener.onAdClose();
        }
        super.finish();
    }
}
