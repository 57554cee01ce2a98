/*
 * Binds InvFragment's rv, springView and tl fields to the views found in source, failing if any is
 * missing, and unbind sets all three back to null so the fragment stops referring to those views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class InvFragment$$ViewBinder<T extends InvFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup gives the id twice plus a field description, which the finder uses in its
        // error if the view is absent or of the wrong type.
        target.rv = finder.castView((View) finder.findRequiredView(source, 2131362155, "field 'rv'"), 2131362155, "field 'rv'");
        target.springView = finder.castView((View) finder.findRequiredView(source, 2131362195, "field 'springView'"), 2131362195, "field 'springView'");
        target.tl = finder.castView((View) finder.findRequiredView(source, 2131362226, "field 'tl'"), 2131362226, "field 'tl'");
    }

    @Override
    public void unbind(T target) {
        InvFragment invFragment = target;
        invFragment.rv = null;
        invFragment.springView = null;
        invFragment.tl = null;
    }
}
