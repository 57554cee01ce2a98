// Placeholder view of the ad SDK stand-in's ads: the ad's label and one action (skip or close).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdView extends LinearLayout {
    /** How a click on the ad is answered: 2 opens a page; 4 (an app download) is never served here. */
    static final int INTERACTION_TYPE = 2;

    final TextView action;
    Runnable onShow;
    Runnable onHide;

    AdView(Context context, String label, String actionText) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new TextView(context);
        action.setText(actionText);
        action.setPadding(24, 24, 24, 24);
        addView(action);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onShow != null) {
            onShow.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onHide != null) {
            onHide.run();
        }
    }
}
