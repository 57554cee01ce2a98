/*
 * ButterKnife binding for LauncherFragment. bind finds the required view with id 2131362012,
 * stores it in iv and sends its debounced clicks to onViewClicked; unbind clears iv.
 */
package com.melvotia.hcsj.module.start.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LauncherFragment$$ViewBinder<T extends LauncherFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description if the layout has no such view.
    View view = (View) finder.findRequiredView(source, 2131362012, "field 'iv' and method 'onViewClicked'");
    target.iv = (ImageView) finder.castView(view, 2131362012, "field 'iv'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.iv = null;
  }
}
