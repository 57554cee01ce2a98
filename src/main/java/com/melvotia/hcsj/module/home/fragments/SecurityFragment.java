/*
 * Shows the fragment_security layout under the back title "账户与安全", and every time its view is
 * built it shows a centered toast saying the feature is still in development.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;

public class SecurityFragment extends BaseTitleFragment {
    public static SecurityFragment newInstance() {
        return new SecurityFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("账户与安全");
        AppUtils.showCenterToast("开发待续,敬请期待!");
    }
}
