/*
 * Base fragment that builds its view in a fixed order: initBundle gets the arguments, which may be
 * null, then the layout from getLayoutId is inflated and onBindViewBefore sees the raw root.
 * ButterKnife then binds fields and listeners, and initView runs last so bound views are ready.
 * onDestroyView unbinds them, and subclasses supply the subscription handling.
 */
package com.melvotia.hcsj.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {

    /**
     * 页面布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public abstract void addSubscribe(Subscription subscriber);

    public abstract void unSubscribe();

    protected void initBundle(Bundle bundle) {
    }

    /**
     * 绑定控件之前调用
     */
    protected void onBindViewBefore(View root) {
    }

    protected void initView(View view) {
    }

    public Activity getHoldingActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBundle(getArguments());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        onBindViewBefore(root);
        ButterKnife.bind(this, root);
        initView(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
