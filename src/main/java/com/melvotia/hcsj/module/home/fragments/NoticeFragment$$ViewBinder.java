/*
 * Looks up the two required views, the list and its pull container, by id in source and casts them
 * into the fragment's rv and springView fields; unbind sets both back to null so the fragment
 * keeps no views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362155, "field 'rv'");
    target.rv = finder.castView(view, 2131362155, "field 'rv'");
    view = finder.findRequiredView(source, 2131362195, "field 'springView'");
    target.springView = finder.castView(view, 2131362195, "field 'springView'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.springView = null;
  }
}
