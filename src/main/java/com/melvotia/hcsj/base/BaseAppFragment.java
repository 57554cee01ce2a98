/*
 * Fragment base that publishes its lifecycle stages through a BehaviorSubject, keeps its Rx
 * subscriptions in a container cleared when the view is destroyed, and offers page navigation and
 * a loading dialog. Pages open inside the holding BaseCommonActivity when possible, otherwise
 * through AdNavigator, and removeFragment pops back through that same activity.
 */
package com.melvotia.hcsj.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.lifecycle.LifecycleStage;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.widgets.LoadingDialog;

import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends BaseFragment {
    private CompositeSubscription compositeSubscription;
    public LoadingDialog loginLoadingDialog;

    /**
     * Each stage is emitted before the matching super call, and as a BehaviorSubject it replays
     * the latest stage to anyone subscribing late.
     */
    public final BehaviorSubject<LifecycleStage> lifecycleSubject = BehaviorSubject.create();

    protected void addFragment(BaseFragment fragment) {
        // While the main activity flag is set, every page opens through AdNavigator; otherwise a
        // null fragment or a holder that is not BaseCommonActivity also goes there, and only the
        // remaining case swaps fragments in place.
        if (MainActivity.mainActivityResume){
            AdNavigator.openCommonPage(fragment);
        }else {
            if (fragment == null || !(getHoldingActivity() instanceof BaseCommonActivity)) {
                AdNavigator.openCommonPage(fragment);
            } else {
                ((BaseCommonActivity) getHoldingActivity()).showFragment(fragment);
            }
        }

    }

    @Override
    public void addSubscribe(Subscription subscriber) {
        // Created lazily and nulled in unSubscribe, so a fragment whose view is recreated gets a
        // fresh container on its next add.
        if (compositeSubscription == null){
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscriber);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(LifecycleStage.CREATE);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(LifecycleStage.CREATE_VIEW);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleStage.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(LifecycleStage.DESTROY_VIEW);
        super.onDestroyView();
        // Subscriptions end with the view, not the fragment, so work tied to views stops before
        // those views are gone.
        unSubscribe();
    }

    @Override
    public void unSubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    /**
     * Move to the previous page on the top.
     */
    public void removeFragment() {
        if (getHoldingActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getHoldingActivity()).popFragment();
        }
    }

    /**
     * 显示登录loading
     */
    public void startProgressDialog(String msg, boolean cancelable) {
        // Dismissing first keeps only one dialog showing; the old reference is then replaced,
        // while stopProgressDialog alone dismisses but keeps it.
        stopProgressDialog();
        loginLoadingDialog = new LoadingDialog(getActivity(),msg, cancelable);
        loginLoadingDialog.show();
    }

    /**
     * 显示登录loading
     */
    public void startProgressDialog(boolean cancelable) {
        stopProgressDialog();
        loginLoadingDialog = new LoadingDialog(getActivity(), "", cancelable);
        loginLoadingDialog.show();
    }

    /**
     * 关闭登录loading
     */
    public void stopProgressDialog() {
        if (loginLoadingDialog != null) {
            loginLoadingDialog.dismiss();
        }
    }
}
