// Stands in for the ad SDK's express ad (banner or interstitial): renders a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class y {
    /** Clicked, shown, render failed, rendered. */
    public interface b_2 {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** As b_2, and dismissed (interstitial). */
    public interface a_2 extends b_2 {
        void a();
    }

    private final com.bytedance.sdk.openadsdk.a_2 slot;
    private final AdView view;
    private final List<com.bytedance.sdk.openadsdk.b_2> reasons = new ArrayList<>();
    private b_2 listener;
    private r dislikeDialog;
    private Activity dislikeActivity;
    private l.a_2 dislikeCallback;
    private Dialog shownIn;

    y(Context context, com.bytedance.sdk.openadsdk.a_2 slot) {
        this.slot = slot;
        reasons.add(new com.bytedance.sdk.openadsdk.b_2("不感兴趣"));
        reasons.add(new com.bytedance.sdk.openadsdk.b_2("看过了"));
        view = new AdView(context, "广告 " + slot.codeId, "×");
        view.onShow = () -> listener.onAdShow(view, AdView.INTERACTION_TYPE);
        view.setOnClickListener(v -> listener.onAdClicked(v, AdView.INTERACTION_TYPE));
        view.action.setOnClickListener(v -> close());
    }

    public int a() {
        return AdView.INTERACTION_TYPE;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void a(q listener) {
        listener.l();
    }

    public List<com.bytedance.sdk.openadsdk.b_2> b() {
        return reasons;
    }

    public void a(r dialog) {
        dislikeDialog = dialog;
    }

    public void a(Activity activity, l.a_2 callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    /** Render: the placeholder is ready at once. */
    public void d() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    /** Shows the ad as an interstitial; closing it tells an a_2 listener. */
    public void a(Activity activity) {
        shownIn = new Dialog(activity);
        shownIn.setContentView(view);
        shownIn.setOnDismissListener(d -> {
            if (listener instanceof a_2) {
                ((a_2) listener).a();
            }
        });
        shownIn.show();
    }

    /** The close mark: ends an interstitial, asks a banner's reader why (custom dialog or reason list). */
    private void close() {
        if (shownIn != null) {
            shownIn.dismiss();
        } else if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            final String[] names = new String[reasons.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = reasons.get(i).c();
            }
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(names, (d, which) -> dislikeCallback.a(which, names[which]))
                    .show();
        }
    }
}
