/*
 * Attaches AppUtils.onTouch as the touch listener of the required confirm_tv view inside source.
 * unbind does nothing because bind keeps no reference on the target.
 */
package com.melvotia.hcsj.common;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.melvotia.hcsj.R;

public class AppUtils$$ViewBinder<T extends AppUtils> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onTouch'");
        ((View) view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
