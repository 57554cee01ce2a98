/*
 * Binds HomeFragment's view fields from its inflated layout and routes clicks on test1 and test2
 * to onViewClicked. bind looks up each view by resource id and casts it into the target's field.
 * unbind nulls the same fields, so it reverses bind and must come after it.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, instead of leaving a null field;
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, 2131362443, "field 'wv_x5'");
    target.wv_x5 = finder.castView(view, 2131362443, "field 'wv_x5'");
    view = finder.findRequiredView(source, 2131362442, "field 'wv'");
    target.wv = finder.castView(view, 2131362442, "field 'wv'");
    view = finder.findRequiredView(source, 2131362233, "field 'top_top_bg'");
    // top_top_bg is declared as a plain View, so no cast is needed.
    target.top_top_bg = view;
    view = finder.findRequiredView(source, 2131362074, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, 2131362074, "field 'frameLayout'");
    view = finder.findRequiredView(source, 2131362209, "field 'test1' and method 'onViewClicked'");
    target.test1 = finder.castView(view, 2131362209, "field 'test1'");
    // Both test views share the one onViewClicked handler, and the debouncing listener drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131362210, "field 'test2' and method 'onViewClicked'");
    target.test2 = finder.castView(view, 2131362210, "field 'test2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wv_x5 = null;
    target.wv = null;
    target.top_top_bg = null;
    target.frameLayout = null;
    target.test1 = null;
    target.test2 = null;
  }
}
