// Stands in for the ad SDK's splash ad: a placeholder view that counts down, can be skipped or clicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    /** Time over, skipped, clicked, shown. */
    public interface AdInteractionListener {
        void onAdTimeOver();

        void onAdSkip();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private static final long COUNTDOWN_MS = 3000;

    private final AdView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        view = new AdView(context, "广告 " + slot.codeId, "跳过");
        final Runnable timeOver = () -> listener.onAdTimeOver();
        view.onShow = () -> {
            listener.onAdShow(view, AdView.INTERACTION_TYPE);
            view.postDelayed(timeOver, COUNTDOWN_MS);
        };
        view.onHide = () -> view.removeCallbacks(timeOver);
        view.setOnClickListener(v -> listener.onAdClicked(v, AdView.INTERACTION_TYPE));
        view.action.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return AdView.INTERACTION_TYPE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }
}
