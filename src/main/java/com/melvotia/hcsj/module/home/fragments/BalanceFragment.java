/*
 * Shows the fragment_balance layout under a back title and nothing more; unlike AuthFragment and
 * FeedBackFragment it has no newInstance factory.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;

public class BalanceFragment extends BaseTitleFragment {
    @Override protected int getTopBarLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setBackText("钱包余额");
    }
}
