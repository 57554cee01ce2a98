/*
 * Shows the activity_qr_code layout as a fragment with the top bar hidden; it loads no data and
 * binds no views.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;

public class QrCodeFragment extends BaseTitleFragment {

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        hideTopBar();
    }
}
