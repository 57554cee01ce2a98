/*
 * Hosts a ShareFragment in fl_content under a transparent status bar in dark mode, passing on the
 * type extra from the launching intent.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseActivity;
import com.melvotia.hcsj.module.home.fragments.ShareFragment;
import com.melvotia.hcsj.util.StatusBarUtils;

public class QrCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // 传递参数
        int type = getIntent().getIntExtra("type", 1);

        // A recreated page gets its poster back from the saved state.
        if (savedInstanceState == null) {
            // The type extra defaults to 1 when the intent lacks it; commitAllowingStateLoss lets
            // the add go through even if state has already been saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, ShareFragment.newInstance(type));
            transaction.commitAllowingStateLoss();
        }
    }
}
