/*
 * Connects MineFragment to its layout. bind finds each needed view in the given source by numeric
 * resource id, casts it to the type of the matching field and stores it on the fragment. It then
 * attaches listeners that forward clicks on ten views to onViewClicked and touches on one view to
 * onTouch. unbind nulls the same fields again. bind has to run before the fragment reads any of
 * these fields, and unbind only once the fragment no longer needs its views.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Writes straight into the target's fields, so every field named here must stay non-private in
 * MineFragment and keep the declared type that the cast expects.
 */
public class MineFragment$$ViewBinder<T extends com.melvotia.hcsj.module.main.fragments.MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing view makes findRequiredView fail on the spot, with the quoted description in its
     * message, and every field after that point is left unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every field follows the same two steps: find the view by id, then castView it to the
        // field's declared type, so a layout view of a different class fails here rather than
        // later.
        view = finder.findRequiredView(source, 2131362402, "field 'tvWX'");
        target.tvWX = finder.castView(view, 2131362402, "field 'tvWX'");
        view = finder.findRequiredView(source, 2131362081, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, 2131362081, "field 'marqueeView'");
        view = finder.findRequiredView(source, 2131362027, "field 'ivhead'");
        target.ivhead = finder.castView(view, 2131362027, "field 'ivhead'");
        view = finder.findRequiredView(source, 2131362400, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, 2131362400, "field 'tvUserName'");
        view = finder.findRequiredView(source, 2131362385, "field 'tvTag1'");
        target.tvTag1 = finder.castView(view, 2131362385, "field 'tvTag1'");
        view = finder.findRequiredView(source, 2131362386, "field 'tvTag2'");
        target.tvTag2 = finder.castView(view, 2131362386, "field 'tvTag2'");
        view = finder.findRequiredView(source, 2131362366, "field 'tvInvCode'");
        target.tvInvCode = finder.castView(view, 2131362366, "field 'tvInvCode'");
        // The description names both the field and the click method, so an error for this id
        // points at both uses.
        view = finder.findRequiredView(source, 2131362147, "field 'rlInv' and method 'onViewClicked'");
        target.rlInv = finder.castView(view, 2131362147, "field 'rlInv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362403, "field 'tvWalletTips'");
        target.tvWalletTips = finder.castView(view, 2131362403, "field 'tvWalletTips'");
        view = finder.findRequiredView(source, 2131362152, "field 'rlWallet' and method 'onViewClicked'");
        target.rlWallet = finder.castView(view, 2131362152, "field 'rlWallet'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362141, "field 'rlAuth' and method 'onViewClicked'");
        target.rlAuth = finder.castView(view, 2131362141, "field 'rlAuth'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362143, "field 'rlFeedBack' and method 'onViewClicked'");
        target.rlFeedBack = finder.castView(view, 2131362143, "field 'rlFeedBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362150, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = finder.castView(view, 2131362150, "field 'rlSetting'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362146, "field 'rlInfo' and method 'onViewClicked'");
        target.rlInfo = finder.castView(view, 2131362146, "field 'rlInfo'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362049, "field 'llJob'");
        target.llJob = finder.castView(view, 2131362049, "field 'llJob'");
        view = finder.findRequiredView(source, 2131362051, "field 'llRB' and method 'onViewClicked'");
        // llRB and llRB2 are declared as plain View, so the found view is stored without castView.
        target.llRB = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131362052, "field 'llRB2' and method 'onViewClicked'");
        target.llRB2 = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // openRB is the only view here that gets both a click listener and a touch listener.
        view = finder.findRequiredView(source, 2131362107, "field 'openRB', method 'onViewClicked', and method 'onTouch'");
        target.openRB = finder.castView(view, 2131362107, "field 'openRB'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // MineFragment.onTouch returns false in every branch, so the touch is not consumed and the
        // click listener above still receives the tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0,p1);
            }
        });
        view = finder.findRequiredView(source, 2131362365, "field 'tvIngotes'");
        target.tvIngotes = finder.castView(view, 2131362365, "field 'tvIngotes'");
        view = finder.findRequiredView(source, 2131362199, "field 'srl'");
        target.srl = finder.castView(view, 2131362199, "field 'srl'");
        // This view is wired for clicks only and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, 2131362148, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order; the listeners stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.tvWX = null;
        target.marqueeView = null;
        target.ivhead = null;
        target.tvUserName = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvInvCode = null;
        target.rlInv = null;
        target.tvWalletTips = null;
        target.rlWallet = null;
        target.rlAuth = null;
        target.rlFeedBack = null;
        target.rlSetting = null;
        target.rlInfo = null;
        target.llJob = null;
        target.llRB = null;
        target.llRB2 = null;
        target.openRB = null;
        target.tvIngotes = null;
        target.srl = null;
    }
}
