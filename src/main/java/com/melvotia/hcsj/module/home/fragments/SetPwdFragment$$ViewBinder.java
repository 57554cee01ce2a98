/*
 * Finds SetPwdFragment's two password inputs, confirm button and number label in the source view
 * and assigns them to the fragment's fields. It wires the confirm button's click and touch events
 * to the fragment, and unbind clears the same four fields so the fragment stops holding the views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetPwdFragment$$ViewBinder<T extends com.melvotia.hcsj.module.home.fragments.SetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361952, "field 'etPwd'");
    target.etPwd = finder.castView(view, 2131361952, "field 'etPwd'");
    view = finder.findRequiredView(source, 2131361953, "field 'etRePwd'");
    target.etRePwd = finder.castView(view, 2131361953, "field 'etRePwd'");
    // The confirm view gets two listeners: a debounced click that calls onViewClicked, and a touch
    // listener that passes on the fragment's onTouch result. SetPwdFragment.onTouch returns false,
    // so the click still fires.
    view = finder.findRequiredView(source, 2131361898, "field 'confirm', method 'onViewClicked', and method 'onTouch'");
    target.confirm = finder.castView(view, 2131361898, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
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
    view = finder.findRequiredView(source, 2131362374, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131362374, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etRePwd = null;
    target.confirm = null;
    target.tvNumber = null;
  }
}
