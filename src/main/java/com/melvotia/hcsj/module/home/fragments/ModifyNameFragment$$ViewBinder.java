/*
 * Binds ModifyNameFragment's etName field to the view found in source, failing if the view is
 * absent, and sets the field back to null in unbind.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class ModifyNameFragment$$ViewBinder<T extends ModifyNameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.etName = finder.castView((View) finder.findRequiredView(source, 2131361949, "field 'etName'"), 2131361949, "field 'etName'");
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
    }
}
