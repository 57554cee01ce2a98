/*
 * Looks up the two required EditTexts by id in source and assigns them to AuthFragment's fields in
 * bind; unbind sets both back to null, and no listeners are attached.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melvotia.hcsj.R;

public class AuthFragment$$ViewBinder<T extends AuthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etNo = finder.castView((View) finder.findRequiredView(source, R.id.et_no, "field 'etNo'"), R.id.et_no, "field 'etNo'");
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etNo = null;
    }
}
