// Stands in for the pull-to-refresh library's SpringView: pull down at the top refreshes, pull up at the end loads more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpringView extends FrameLayout {
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private TextView header;
    private TextView footer;
    private OnFreshListener listener;
    private final int touchSlop;
    private final float pullToAct;
    private float downY;
    /** 1 while the header is pulled, -1 the footer, 0 neither. */
    private int pulling;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullToAct = 60 * getResources().getDisplayMetrics().density;
    }

    public void setHeader(TextView header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(TextView footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the bars at once, with no animation, whereas the library's SpringView scrolls its
     * header or footer back out of sight.
     */
    public void onFinishFreshAndLoad() {
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Only shows or hides the header or footer and sets its text, leaving the content in place;
     * the library's SpringView moves the content with the finger and springs it back on release.
     */
    private void track(MotionEvent event) {
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (pulling == 0 && dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    pulling = -1;
                }
                if (pulling != 0) {
                    TextView bar = pulling > 0 ? header : footer;
                    bar.setVisibility(VISIBLE);
                    bar.setText(Math.abs(dy) < pullToAct ? (pulling > 0 ? "下拉刷新" : "上拉加载")
                            : (pulling > 0 ? "松开刷新" : "松开加载"));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    TextView bar = pulling > 0 ? header : footer;
                    if (Math.abs(dy) < pullToAct || listener == null) {
                        bar.setVisibility(GONE);
                    } else if (pulling > 0) {
                        bar.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        bar.setText("正在加载...");
                        listener.onLoadmore();
                    }
                }
                pulling = 0;
                break;
        }
    }
}
