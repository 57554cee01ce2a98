/*
 * Attaches WfglFragment's click and touch handlers to one required view, found by numeric id in
 * the given source.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WfglFragment$$ViewBinder<T extends WfglFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No field is kept. The download view only gets a debounced click listener and a touch
    // listener.
    view = finder.findRequiredView(source, 2131362048, "method 'onViewClicked' and method 'onTouch'");
    // Clicks go through ButterKnife's DebouncingOnClickListener, whose doClick forwards here to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target's result is returned unchanged, so the fragment decides whether the touch is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Nothing to clear, since bind stores no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
