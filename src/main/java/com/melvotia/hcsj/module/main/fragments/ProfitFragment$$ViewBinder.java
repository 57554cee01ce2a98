/*
 * Connects ProfitFragment's view fields and handlers to an inflated view tree. bind looks up each
 * id through the supplied Finder, casts the view into the matching field of the target, and
 * attaches click and touch listeners that forward to target.onViewClicked and target.onTouch.
 * unbind nulls the same view fields again, so the fragment's references are empty between unbind
 * and the next bind. bind must run after the layout holding every listed id has been inflated,
 * because each lookup is required.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvotia.hcsj.R;

/**
 * Generic over T so it also binds subclasses of ProfitFragment; it writes only the package-visible
 * fields and calls the two public handlers.
 */
public class ProfitFragment$$ViewBinder<T extends ProfitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only text for the error message; it has no effect on which view is
    // found.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_adv_num, "field 'tvAdvNum'");
    target.tvAdvNum = finder.castView(view, R.id.tv_adv_num, "field 'tvAdvNum'");
    view = finder.findRequiredView(source, R.id.tv_beauty_num, "field 'tvBeautyNum'");
    target.tvBeautyNum = finder.castView(view, R.id.tv_beauty_num, "field 'tvBeautyNum'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.ll_total_progress, "field 'llTotalProgress'");
    target.llTotalProgress = finder.castView(view, R.id.ll_total_progress, "field 'llTotalProgress'");
    view = finder.findRequiredView(source, R.id.tv_progress_tips, "field 'tvProgressTips'");
    target.tvProgressTips = finder.castView(view, R.id.tv_progress_tips, "field 'tvProgressTips'");
    // This row gets a click listener only: it is the yesterday-details toggle and has no press
    // animation.
    view = finder.findRequiredView(source, R.id.ll_open_yesterday_info, "field 'llOpenYesterdayInfo' and method 'onViewClicked'");
    target.llOpenYesterdayInfo = finder.castView(view, R.id.ll_open_yesterday_info, "field 'llOpenYesterdayInfo'");
    // DebouncingOnClickListener is ButterKnife's click wrapper that filters rapid repeat clicks,
    // so a burst of taps counts as one; doClick receives the clicked view, and onViewClicked
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_yesterday_info, "field 'openYesterdayInfo'");
    target.openYesterdayInfo = finder.castView(view, R.id.open_yesterday_info, "field 'openYesterdayInfo'");
    view = finder.findRequiredView(source, R.id.open_yesterday_info_iv, "field 'openYesterdayInfo_iv'");
    target.openYesterdayInfo_iv = finder.castView(view, R.id.open_yesterday_info_iv, "field 'openYesterdayInfo_iv'");
    view = finder.findRequiredView(source, R.id.tv_today_total, "field 'tvTodayTotal'");
    target.tvTodayTotal = finder.castView(view, R.id.tv_today_total, "field 'tvTodayTotal'");
    view = finder.findRequiredView(source, R.id.tv_today_td, "field 'tvTodayTd'");
    target.tvTodayTd = finder.castView(view, R.id.tv_today_td, "field 'tvTodayTd'");
    view = finder.findRequiredView(source, R.id.tv_today_ts, "field 'tvTodayTs'");
    target.tvTodayTs = finder.castView(view, R.id.tv_today_ts, "field 'tvTodayTs'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_total, "field 'tvYesterdayTotal'");
    target.tvYesterdayTotal = finder.castView(view, R.id.tv_yesterday_total, "field 'tvYesterdayTotal'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_td, "field 'tvYesterdayTd'");
    target.tvYesterdayTd = finder.castView(view, R.id.tv_yesterday_td, "field 'tvYesterdayTd'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_ts, "field 'tvYesterdayTs'");
    target.tvYesterdayTs = finder.castView(view, R.id.tv_yesterday_ts, "field 'tvYesterdayTs'");
    view = finder.findRequiredView(source, R.id.ll_yesterday_info, "field 'llYesterdayInfo'");
    target.llYesterdayInfo = finder.castView(view, R.id.ll_yesterday_info, "field 'llYesterdayInfo'");
    view = finder.findRequiredView(source, R.id.tv_beauty_progress, "field 'tvBeautyProgress'");
    target.tvBeautyProgress = finder.castView(view, R.id.tv_beauty_progress, "field 'tvBeautyProgress'");
    view = finder.findRequiredView(source, R.id.beauty_progress, "field 'beautyProgress'");
    target.beautyProgress = finder.castView(view, R.id.beauty_progress, "field 'beautyProgress'");
    view = finder.findRequiredView(source, R.id.ll_beauty_progress, "field 'llBeautyProgress'");
    target.llBeautyProgress = finder.castView(view, R.id.ll_beauty_progress, "field 'llBeautyProgress'");
    view = finder.findRequiredView(source, R.id.tv_mrm, "field 'tvMrm'");
    target.tvMrm = finder.castView(view, R.id.tv_mrm, "field 'tvMrm'");
    // The two summary rows, tv_usage, ll_invite_friend and ll_management each get both a debounced
    // click listener and a touch listener. ProfitFragment.onTouch returns false, so the touch is
    // not consumed and the click still fires.
    view = finder.findRequiredView(source, R.id.ll_tuan_dui_shou_yi, "field 'llTuanDuiShouYi', method 'onViewClicked', and method 'onTouch'");
    target.llTuanDuiShouYi = finder.castView(view, R.id.ll_tuan_dui_shou_yi, "field 'llTuanDuiShouYi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The touch handler's return value is passed straight through; a true here would swallow the
    // event before the view's own click handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wo_de_shou_yi, "field 'llWoDeShouYi', method 'onViewClicked', and method 'onTouch'");
    target.llWoDeShouYi = finder.castView(view, R.id.ll_wo_de_shou_yi, "field 'llWoDeShouYi'");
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
    // srl is bound but gets no listener here; ProfitFragment.initView sets its refresh listener.
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    // The last three ids have handlers but no field, so nothing is stored on the target for them
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_usage, "method 'onViewClicked' and method 'onTouch'");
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
    // Same click and touch forwarding as tv_usage; which action runs is decided by the view id
    // inside onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_invite_friend, "method 'onViewClicked' and method 'onTouch'");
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
    view = finder.findRequiredView(source, R.id.ll_management, "method 'onViewClicked' and method 'onTouch'");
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

  /**
   * Nulls all 24 fields that bind assigned. Listeners set on the views are left in place and go
   * away only with the views. A new bound field needs its matching null here.
   */
  @Override
  public void unbind(T target) {
    target.tvLevel = null;
    target.tvTotalNum = null;
    target.tvAdvNum = null;
    target.tvBeautyNum = null;
    target.progress = null;
    target.llTotalProgress = null;
    target.tvProgressTips = null;
    target.llOpenYesterdayInfo = null;
    target.openYesterdayInfo = null;
    target.openYesterdayInfo_iv = null;
    target.tvTodayTotal = null;
    target.tvTodayTd = null;
    target.tvTodayTs = null;
    target.tvYesterdayTotal = null;
    target.tvYesterdayTd = null;
    target.tvYesterdayTs = null;
    target.llYesterdayInfo = null;
    target.tvBeautyProgress = null;
    target.beautyProgress = null;
    target.llBeautyProgress = null;
    target.tvMrm = null;
    target.llTuanDuiShouYi = null;
    target.llWoDeShouYi = null;
    target.srl = null;
  }
}
