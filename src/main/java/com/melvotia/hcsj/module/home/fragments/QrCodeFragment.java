package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.base.BaseTitleFragment;

public class QrCodeFragment extends BaseTitleFragment {

    @Override
    protected int getTopBarLayoutId() {
        return 2131492896;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        hideTopBar();
    }
}
