/*
 * ButterKnife binder for WalletFragment: bind finds three required views in the source by numeric
 * id and casts each into its field, then gives the confirm view a debounced click listener and a
 * touch listener that both forward to the fragment; unbind nulls the same three fields.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WalletFragment$$ViewBinder<T extends WalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362368, "field 'tvMoney'");
    target.tvMoney = finder.<TextView>castView(view, 2131362368, "field 'tvMoney'");
    view = finder.findRequiredView(source, 2131361978, "field 'gv'");
    target.gv = finder.<GridView>castView(view, 2131361978, "field 'gv'");
    view = finder.findRequiredView(source, 2131361898, "field 'confirm', method 'onViewClicked', and method 'onTouch'");
    target.confirm = finder.<TextView>castView(view, 2131361898, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The fragment's onTouch always returns false, so touch events are not consumed and the click
    // listener above still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.gv = null;
    target.confirm = null;
  }
}
