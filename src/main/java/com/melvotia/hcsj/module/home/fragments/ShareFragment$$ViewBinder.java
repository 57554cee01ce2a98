/*
 * Looks up thirteen views of ShareFragment in the source view, casts each to its field type and
 * stores it on the fragment. Four of them (fx, bc, llClose and llInv) also get a debounced click
 * listener that calls onViewClicked(View), plus a touch listener that returns the fragment's
 * onTouch result. unbind sets all thirteen fields back to null.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareFragment$$ViewBinder<T extends com.melvotia.hcsj.module.home.fragments.ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the view, so every
    // view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131362391, "field 'tvTipShare'");
    target.tvTipShare = finder.castView(view, 2131362391, "field 'tvTipShare'");
    view = finder.findRequiredView(source, 2131362012, "field 'iv'");
    // castView casts to the field's declared type, so a layout view of a different class makes
    // binding fail here rather than later.
    target.iv = finder.castView(view, 2131362012, "field 'iv'");
    view = finder.findRequiredView(source, 2131362353, "field 'tv'");
    target.tv = finder.castView(view, 2131362353, "field 'tv'");
    view = finder.findRequiredView(source, 2131362140, "field 'rl'");
    target.rl = finder.castView(view, 2131362140, "field 'rl'");
    // fx and bc share one handler; onViewClicked receives the view and switches on its id.
    view = finder.findRequiredView(source, 2131361974, "field 'fx', method 'onViewClicked', and method 'onTouch'");
    target.fx = finder.castView(view, 2131361974, "field 'fx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The fragment's return value is passed through. ShareFragment.onTouch returns false, so the
    // click listener still fires on release.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event
      ) {
        return target.onTouch(v, event);
      }
    });
    view = finder.findRequiredView(source, 2131361865, "field 'bc', method 'onViewClicked', and method 'onTouch'");
    target.bc = finder.castView(view, 2131361865, "field 'bc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event
      ) {
        return target.onTouch(v, event);
      }
    });
    view = finder.findRequiredView(source, 2131362435, "field 'vp'");
    target.vp = finder.castView(view, 2131362435, "field 'vp'");
    view = finder.findRequiredView(source, 2131362045, "field 'll'");
    target.ll = finder.castView(view, 2131362045, "field 'll'");
    view = finder.findRequiredView(source, 2131362106, "field 'nsv'");
    target.nsv = finder.castView(view, 2131362106, "field 'nsv'");
    // close is bound without listeners; closing goes through llClose.
    view = finder.findRequiredView(source, 2131361895, "field 'close'");
    target.close = finder.castView(view, 2131361895, "field 'close'");
    // llClose and llInv are wired exactly like fx and bc.
    view = finder.findRequiredView(source, 2131362047, "field 'llClose', method 'onViewClicked', and method 'onTouch'");
    target.llClose = finder.castView(view, 2131362047, "field 'llClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event
      ) {
        return target.onTouch(v, event);
      }
    });
    view = finder.findRequiredView(source, 2131362053, "field 'llShareAndSave'");
    target.llShareAndSave = finder.castView(view, 2131362053, "field 'llShareAndSave'");
    view = finder.findRequiredView(source, 2131362048, "field 'llInv', method 'onViewClicked', and method 'onTouch'");
    target.llInv = finder.castView(view, 2131362048, "field 'llInv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event
      ) {
        return target.onTouch(v, event);
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind set, so no view references outlive the binding.
   */
  @Override public void unbind(T target) {
    target.tvTipShare = null;
    target.iv = null;
    target.tv = null;
    target.rl = null;
    target.fx = null;
    target.bc = null;
    target.vp = null;
    target.ll = null;
    target.nsv = null;
    target.close = null;
    target.llClose = null;
    target.llShareAndSave = null;
    target.llInv = null;
  }
}
