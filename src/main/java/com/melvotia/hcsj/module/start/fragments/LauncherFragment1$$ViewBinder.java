/*
 * ButterKnife binding for LauncherFragment1. It attaches a debounced click listener to the
 * required view 2131362012 that calls onClick. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.melvotia.hcsj.module.start.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LauncherFragment1$$ViewBinder<T extends LauncherFragment1>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    ((View) finder.findRequiredView(source, 2131362012, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }
  
  @Override
  public void unbind(T target) {}
}
