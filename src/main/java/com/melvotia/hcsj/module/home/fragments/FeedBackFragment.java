/*
 * Shows the feedback layout under a back title and, each time initView runs, a centered toast
 * saying the feature is still in development; it has no other behavior.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;

public class FeedBackFragment extends BaseTitleFragment {

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override protected int getTopBarLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setBackText("帮助与反馈");
        AppUtils.showCenterToast("开发待续,敬请期待!");
    }
}
