/*
 * Binds InfoFragment's profile views for ButterKnife. bind fetches each required view by id from
 * source and assigns it to the matching field. Each of the five RelativeLayout rows gets a
 * debounced click listener that forwards to onViewClicked, while the ImageView and the three
 * TextViews get none. unbind clears all nine fields but leaves the listeners on the views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvotia.hcsj.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        // The description names both the field and the handler, so a missing rl_head id is
        // reported against both.
        View view = (View) finder.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        target.rlHead = (RelativeLayout) finder.castView(view, R.id.rl_head, "field 'rlHead'");
        // Debouncing keeps a quick double tap on a row from calling onViewClicked twice, which
        // would show the picker dialog or push a fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'rlName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvID = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'tvID'"), R.id.tv_id, "field 'tvID'");
        view = (View) finder.findRequiredView(source, R.id.rl_id, "field 'rlID' and method 'onViewClicked'");
        target.rlID = (RelativeLayout) finder.castView(view, R.id.rl_id, "field 'rlID'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAuth = finder.castView((View) finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'"), R.id.tv_auth, "field 'tvAuth'");
        view = (View) finder.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'onViewClicked'");
        target.rlAuth = (RelativeLayout) finder.castView(view, R.id.rl_auth, "field 'rlAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlWDGJR is the only row bound without a text field beside it.
        view = (View) finder.findRequiredView(source, R.id.rl_w_d_g_j_r, "field 'rlWDGJR' and method 'onViewClicked'");
        target.rlWDGJR = (RelativeLayout) finder.castView(view, R.id.rl_w_d_g_j_r, "field 'rlWDGJR'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These fields are null after unbind, so code that reads them, such as the setText calls
        // in onResume, must run while the views are bound.
        target.ivHead = null;
        target.rlHead = null;
        target.tvName = null;
        target.rlName = null;
        target.tvID = null;
        target.rlID = null;
        target.tvAuth = null;
        target.rlAuth = null;
        target.rlWDGJR = null;
    }
}
