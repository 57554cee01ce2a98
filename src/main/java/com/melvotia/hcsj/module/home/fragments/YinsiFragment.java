/*
 * This screen has no content of its own: initView sets the back-button title and shows a centered
 * toast saying the feature is still in development, and the top bar uses the setting layout.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;

public class YinsiFragment extends BaseTitleFragment {
    public static YinsiFragment newInstance() {
        return new YinsiFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBackText("隐私");
        AppUtils.showCenterToast("开发待续,敬请期待!");
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_setting;
    }


}
