/*
 * Binds InvFriendFragment's twelve view fields to views found in source. Five of them (tvInvCode,
 * llTdNum, llTsNum, btn1, btn2) also get a click listener and a touch listener, which forward to
 * the fragment's onViewClicked and onTouch. The view variable is reused: each tappable view is
 * fetched once, cast into its field and given its listeners before the next lookup overwrites the
 * variable. unbind nulls every field set here but leaves the listeners attached to the views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InvFriendFragment$$ViewBinder<T extends InvFriendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description names the field and both methods, so a missing view reports everything
        // that depended on it.
        View view = (View) finder.findRequiredView(source, 2131362366, "field 'tvInvCode', method 'onViewClicked', and method 'onTouch'");
        target.tvInvCode = (TextView) finder.castView(view, 2131362366, "field 'tvInvCode'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fragment's onTouch always returns false, so the touch is not consumed and the click
        // listener above still fires after the press animation.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Display-only fields get no listeners; the cast target is inferred from the field's
        // declared type.
        target.tvSl = finder.castView((View) finder.findRequiredView(source, 2131362382, "field 'tvSl'"), 2131362382, "field 'tvSl'");
        target.tvTdNum = finder.castView((View) finder.findRequiredView(source, 2131362387, "field 'tvTdNum'"), 2131362387, "field 'tvTdNum'");
        view = (View) finder.findRequiredView(source, 2131362055, "field 'llTdNum', method 'onViewClicked', and method 'onTouch'");
        target.llTdNum = finder.castView(view, 2131362055, "field 'llTdNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.tvTdSl = finder.castView((View) finder.findRequiredView(source, 2131362388, "field 'tvTdSl'"), 2131362388, "field 'tvTdSl'");
        target.tvTsNum = finder.castView((View) finder.findRequiredView(source, 2131362397, "field 'tvTsNum'"), 2131362397, "field 'tvTsNum'");
        view = (View) finder.findRequiredView(source, 2131362057, "field 'llTsNum', method 'onViewClicked', and method 'onTouch'");
        target.llTsNum = finder.castView(view, 2131362057, "field 'llTsNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.tvTsSl = finder.castView((View) finder.findRequiredView(source, 2131362398, "field 'tvTsSl'"), 2131362398, "field 'tvTsSl'");
        view = (View) finder.findRequiredView(source, 2131361873, "field 'btn1', method 'onViewClicked', and method 'onTouch'");
        target.btn1 = finder.castView(view, 2131361873, "field 'btn1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = (View) finder.findRequiredView(source, 2131361874, "field 'btn2', method 'onViewClicked', and method 'onTouch'");
        target.btn2 = finder.castView(view, 2131361874, "field 'btn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // ivShare and ivShare2 are bound for the fragment's use but get no listener here.
        target.ivShare = finder.castView((View) finder.findRequiredView(source, 2131362014, "field 'ivShare'"), 2131362014, "field 'ivShare'");
        target.ivShare2 = finder.castView((View) finder.findRequiredView(source, 2131362015, "field 'ivShare2'"), 2131362015, "field 'ivShare2'");
    }

    @Override
    public void unbind(T target) {
        target.tvInvCode = null;
        target.tvSl = null;
        target.tvTdNum = null;
        target.llTdNum = null;
        target.tvTdSl = null;
        target.tvTsNum = null;
        target.llTsNum = null;
        target.tvTsSl = null;
        target.btn1 = null;
        target.btn2 = null;
        target.ivShare = null;
        target.ivShare2 = null;
    }
}
