/*
 * Looks up SettingFragment's five menu rows, version label and exit button in the source view and
 * assigns them to the fragment; findRequiredView fails if any of them is absent. Every clickable
 * view goes to the one onViewClicked(View), which tells them apart by id, and exit also gets a
 * touch listener. unbind nulls all seven fields.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingFragment$$ViewBinder<T extends com.melvotia.hcsj.module.home.fragments.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding, so an error for a missing view names the
    // field and methods involved.
    view = finder.findRequiredView(source, 2131362179, "field 'security' and method 'onViewClicked'");
    target.security = finder.castView(view, 2131362179, "field 'security'");
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131362449, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = finder.castView(view, 2131362449, "field 'yinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131362182, "field 'shengtaizhanghao' and method 'onViewClicked'");
    target.shengtaizhanghao = finder.castView(view, 2131362182, "field 'shengtaizhanghao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131361817, "field 'about' and method 'onViewClicked'");
    target.about = finder.castView(view, 2131361817, "field 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131361888, "field 'check' and method 'onViewClicked'");
    target.check = finder.castView(view, 2131361888, "field 'check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // tvVersion is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, 2131362401, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, 2131362401, "field 'tvVersion'");
    view = finder.findRequiredView(source, 2131361954, "field 'exit', method 'onViewClicked', and method 'onTouch'");
    target.exit = finder.castView(view, 2131361954, "field 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Exit is the only view here with a touch listener; it drives the press animation in
    // SettingFragment.onTouch.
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
   * Clearing the seven references lets the views be released. The fields must not be used after
   * this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.security = null;
    target.yinsi = null;
    target.shengtaizhanghao = null;
    target.about = null;
    target.check = null;
    target.tvVersion = null;
    target.exit = null;
  }
}
