/*
 * Fills MoneyLogDetailFragment's seven TextView fields from a view tree. bind runs inside
 * BaseFragment.onCreateView before initView, which is why initView can use the fields, and unbind
 * runs from onDestroyView. The fields are package-private so this class in the same package can
 * assign them.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * All seven detail views are looked up by id and are required, so binding fails if any is missing
 * from the layout. unbind clears every reference so the fragment does not keep the views after
 * they are gone.
 */
public class MoneyLogDetailFragment$$ViewBinder<T extends MoneyLogDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found by its numeric id in source, then castView casts it to the field's
        // type; the quoted text only names the field in the error raised if the lookup or cast
        // fails.
        target.tvNum = finder.castView((View) finder.findRequiredView(source, 2131362373, "field 'tvNum'"), 2131362373, "field 'tvNum'");
        target.tvState = finder.castView((View) finder.findRequiredView(source, 2131362384, "field 'tvState'"), 2131362384, "field 'tvState'");
        target.tvRealNum = finder.castView((View) finder.findRequiredView(source, 2131362381, "field 'tvRealNum'"), 2131362381, "field 'tvRealNum'");
        target.tvRate = finder.castView((View) finder.findRequiredView(source, 2131362379, "field 'tvRate'"), 2131362379, "field 'tvRate'");
        target.tvTime1 = finder.castView((View) finder.findRequiredView(source, 2131362389, "field 'tvTime1'"), 2131362389, "field 'tvTime1'");
        target.tvTime2 = finder.castView((View) finder.findRequiredView(source, 2131362390, "field 'tvTime2'"), 2131362390, "field 'tvTime2'");
        target.tvNo = finder.castView((View) finder.findRequiredView(source, 2131362372, "field 'tvNo'"), 2131362372, "field 'tvNo'");
    }

    @Override
    public void unbind(T target) {
        target.tvNum = null;
        target.tvState = null;
        target.tvRealNum = null;
        target.tvRate = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvNo = null;
    }
}
