/*
 * Binds PlatformProfitFragment's views by id: the two info images, six number views and the swipe
 * refresh layout. Each info image also gets a click listener and a touch listener, which pass
 * events on to the fragment's onViewClicked and onTouch. unbind clears every field but leaves
 * those listeners on the views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PlatformProfitFragment$$ViewBinder<T extends PlatformProfitFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362007, "field 'info1', method 'onViewClicked', and method 'onTouch'");
    target.info1 = finder.castView(view, 2131362007, "field 'info1'");
    // The debouncing wrapper calls doClick, which passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view goes on to its own click handling only when this returns false, so the click
    // listener above fires only while onTouch returns false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
    view = finder.findRequiredView(source, 2131362448, "field 'yestodayPro'");
    target.yestodayPro = finder.castView(view, 2131362448, "field 'yestodayPro'");
    view = finder.findRequiredView(source, 2131362234, "field 'totoalPro'");
    target.totoalPro = finder.castView(view, 2131362234, "field 'totoalPro'");
    // This is wired the same way as info1; onViewClicked tells the two images apart by view id.
    view = finder.findRequiredView(source, 2131362008, "field 'info2', method 'onViewClicked', and method 'onTouch'");
    target.info2 = finder.castView(view, 2131362008, "field 'info2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
    view = finder.findRequiredView(source, 2131362187, "field 'singlePro'");
    target.singlePro = finder.castView(view, 2131362187, "field 'singlePro'");
    view = finder.findRequiredView(source, 2131362429, "field 'usedNum'");
    target.usedNum = finder.castView(view, 2131362429, "field 'usedNum'");
    view = finder.findRequiredView(source, 2131362227, "field 'todayNum'");
    target.todayNum = finder.castView(view, 2131362227, "field 'todayNum'");
    view = finder.findRequiredView(source, 2131362033, "field 'leftNum'");
    target.leftNum = finder.castView(view, 2131362033, "field 'leftNum'");
    view = finder.findRequiredView(source, 2131362199, "field 'srl'");
    target.srl = finder.castView(view, 2131362199, "field 'srl'");
  }

  /**
   * Clears the same nine fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.info1 = null;
    target.yestodayPro = null;
    target.totoalPro = null;
    target.info2 = null;
    target.singlePro = null;
    target.usedNum = null;
    target.todayNum = null;
    target.leftNum = null;
    target.srl = null;
  }
}
