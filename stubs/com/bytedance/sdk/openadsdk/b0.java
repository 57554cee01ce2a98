// Stands in for the ad SDK's splash ad: a placeholder view that counts down, can be skipped or clicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class b0 {
    /** Time over, skipped, clicked, shown. */
    public interface a_2 {
        void a();

        void b();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private static final long COUNTDOWN_MS = 3000;

    private final AdView view;
    private a_2 listener;

    b0(Context context, com.bytedance.sdk.openadsdk.a_2 slot) {
        view = new AdView(context, "广告 " + slot.codeId, "跳过");
        final Runnable timeOver = () -> listener.a();
        view.onShow = () -> {
            listener.onAdShow(view, AdView.INTERACTION_TYPE);
            view.postDelayed(timeOver, COUNTDOWN_MS);
        };
        view.onHide = () -> view.removeCallbacks(timeOver);
        view.setOnClickListener(v -> listener.onAdClicked(v, AdView.INTERACTION_TYPE));
        view.action.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            listener.b();
        });
    }

    public View b() {
        return view;
    }

    public int a() {
        return AdView.INTERACTION_TYPE;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void a(q listener) {
        listener.l();
    }
}
