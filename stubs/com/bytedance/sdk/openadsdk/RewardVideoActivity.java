// Player page of the ad SDK stand-in's reward video: shown, played through, rewarded, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public class RewardVideoActivity extends Activity {
    static z ad;
    private z playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playing = ad;
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("激励视频 " + playing.slot.codeId);
        setContentView(view);
        playing.listener.r();
        new Handler().post(() -> {
            if (isFinishing()) {
                return;
            }
            playing.listener.n();
            playing.listener.a(true, playing.slot.rewardAmount, playing.slot.rewardName);
            finish();
        });
    }

    /** Closing tells the listener before the page below comes back. */
    @Override
    public void finish() {
        if (!isFinishing()) {
            playing.listener.p();
        }
        super.finish();
    }
}
