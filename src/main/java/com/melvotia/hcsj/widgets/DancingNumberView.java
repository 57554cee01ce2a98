/*
 * Animates a TextView that holds a number from zero up to that number over one second, keeping its
 * decimal places. Text that does not parse as a number is left unchanged.
 */
package com.melvotia.hcsj.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 数字从0滚动到当前显示的数值
 */
public class DancingNumberView extends TextView {

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dance() {
        String text = getText().toString();
        double number;
        try {
            number = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        // 保留原文本的小数位数
        String format = "%." + (text.contains(".") ? text.length() - text.indexOf('.') - 1 : 0) + "f";
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // Each frame shows the number times the fraction done, so the text ends at the original
        // value. Locale.US keeps the point as the decimal separator.
        animator.addUpdateListener(animation -> setText(String.format(Locale.US, format, number * animation.getAnimatedFraction())));
        animator.start();
    }
}
