/*
 * ButterKnife binder for MainActivity: bind finds four required views in the source by numeric id
 * and casts them into the frameLayout, flContainer, llTabBar and activityMain fields; unbind sets
 * those four fields back to null.
 */
package com.melvotia.hcsj.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362074, "field 'frameLayout'");
    // Each cast type must match the field's declared type in MainActivity, so changing a field's
    // view class needs the same change here.
    target.frameLayout = finder.<RelativeLayout>castView(view, 2131362074, "field 'frameLayout'");
    view = finder.findRequiredView(source, 2131361963, "field 'flContainer'");
    target.flContainer = finder.<FrameLayout>castView(view, 2131361963, "field 'flContainer'");
    view = finder.findRequiredView(source, 2131362054, "field 'llTabBar'");
    target.llTabBar = finder.<LinearLayout>castView(view, 2131362054, "field 'llTabBar'");
    view = finder.findRequiredView(source, 2131361843, "field 'activityMain'");
    target.activityMain = finder.<LinearLayout>castView(view, 2131361843, "field 'activityMain'");
  }

  @Override
  public void unbind(T target) {
    target.frameLayout = null;
    target.flContainer = null;
    target.llTabBar = null;
    target.activityMain = null;
  }
}
