/*
 * A title-bar layout whose setters set the centre text and show or hide the right-hand text and
 * the left-hand image.
 */
package com.melvotia.hcsj.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotia.hcsj.R;

/**
 * 页面顶部标题栏，子控件写在 fragment_base_title 里
 */
public class CommonTopBar extends RelativeLayout {

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The views are looked up on each call, so these setters work only after children with these
     * ids have been added to the bar. Hiding uses GONE, which also frees the space the view took.
     */
    public void setTextCenter(String text) {
        ((TextView) findViewById(R.id.tv_center)).setText(text);
    }

    public void setShowRight(boolean show) {
        findViewById(R.id.tv_right).setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowImgLeft(boolean show) {
        findViewById(R.id.iv_left).setVisibility(show ? VISIBLE : GONE);
    }
}
