/*
 * A titled screen that uses the top_bar_location bar and the back text 定位, with no logic of its
 * own beyond BaseTitleFragment's.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;

public class LocationFragment extends BaseTitleFragment {

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_location;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setBackText("定位");
    }
}
