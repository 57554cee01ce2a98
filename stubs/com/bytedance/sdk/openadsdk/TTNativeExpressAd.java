// Stands in for the ad SDK's express ad (banner or interstitial): renders a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    /** Clicked, shown, render failed, rendered. */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** As ExpressAdInteractionListener, and dismissed (interstitial). */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot slot;
    private final AdView view;
    private final List<FilterWord> reasons = new ArrayList<>();
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog shownIn;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        reasons.add(new FilterWord("不感兴趣"));
        reasons.add(new FilterWord("看过了"));
        view = new AdView(context, "广告 " + slot.codeId, "×");
        view.onShow = () -> listener.onAdShow(view, AdView.INTERACTION_TYPE);
        view.setOnClickListener(v -> listener.onAdClicked(v, AdView.INTERACTION_TYPE));
        view.action.setOnClickListener(v -> close());
    }

    public int getInteractionType() {
        return AdView.INTERACTION_TYPE;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** No download is going on: the listener hears that at once. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    /**
     * The same two reasons are always given here; the SDK's come with each ad.
     */
    public List<FilterWord> getFilterWords() {
        return reasons;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    /** Render: the placeholder is ready at once. */
    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    /** Shows the ad as an interstitial; closing it tells an AdInteractionListener. */
    public void showInteractionExpressAd(Activity activity) {
        shownIn = new Dialog(activity);
        shownIn.setContentView(view);
        shownIn.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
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
                names[i] = reasons.get(i).getName();
            }
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(names, (d, which) -> dislikeCallback.onSelected(which, names[which]))
                    .show();
        }
    }
}
