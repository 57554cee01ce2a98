// Stands in for the marquee library's MarqueeView: a text line that shows the given messages in turn.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends TextView {
    private static final long INTERVAL_MS = 3000;
    private final List<String> messages = new ArrayList<>();
    private int next;
    /**
     * Sets the next message with no animation, whereas the library's MarqueeView is a ViewFlipper
     * that animates each message in.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            setText(messages.get(next));
            next = (next + 1) % messages.size();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts cycling through the messages. */
    public void startWithList(List<?> list) {
        removeCallbacks(flip);
        messages.clear();
        for (Object message : list) {
            messages.add(String.valueOf(message));
        }
        next = 0;
        if (!messages.isEmpty()) {
            flip.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
