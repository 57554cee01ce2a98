/*
 * Wires SmsFragment's views for ButterKnife. bind looks up each required view by id in source and
 * stores it in the target's field. Each of the five TextViews also gets a debounced click listener
 * that calls onViewClicked and a touch listener that calls onTouch. unbind nulls all seven fields
 * but leaves the listeners on the views. bind must run before the fragment reads any of these
 * fields, and they are null again after unbind.
 */
package com.melvotia.hcsj.module.general.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvotia.hcsj.R;

/**
 * T is bounded by SmsFragment so the binder can write that class's package-private fields and call
 * its handlers directly.
 */
public class SmsFragment$$ViewBinder<T extends SmsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description string in its message when the id is absent
        // from source, and castView returns the view as the field's declared type, EditText here.
        target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // One lookup serves the field, the click listener and the touch listener, and the local
        // view is reused for each following id.
        View view = (View) finder.findRequiredView(source, R.id.get_code, "field 'getCode', method 'onViewClicked', and method 'onTouch'");
        target.getCode = (TextView) finder.castView(view, R.id.get_code, "field 'getCode'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // through, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler's result is returned as is; SmsFragment.onTouch always returns
                // false, so the touch is not consumed and the click listener above still fires.
                return target.onTouch(v, event);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.check, "field 'check', method 'onViewClicked', and method 'onTouch'");
        target.check = (TextView) finder.castView(view, R.id.check, "field 'check'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xy1, "field 'xy1', method 'onViewClicked', and method 'onTouch'");
        target.xy1 = (TextView) finder.castView(view, R.id.xy1, "field 'xy1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xy2, "field 'xy2', method 'onViewClicked', and method 'onTouch'");
        target.xy2 = (TextView) finder.castView(view, R.id.xy2, "field 'xy2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm', method 'onViewClicked', and method 'onTouch'");
        target.confirm = (TextView) finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind any read of these fields throws NullPointerException until bind runs again.
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.check = null;
        target.xy1 = null;
        target.xy2 = null;
        target.confirm = null;
    }
}
