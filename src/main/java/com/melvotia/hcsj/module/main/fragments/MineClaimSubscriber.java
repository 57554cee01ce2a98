/*
 * Handles the reply to a claim request made from MineFragment: on success it shows a centered
 * toast and reloads the fragment through loadData, and failures go to the inherited error
 * handling.
 */
package com.melvotia.hcsj.module.main.fragments;

import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.common.AppUtils;

class MineClaimSubscriber extends ErrorToastSubscriber<BaseString> {
    final MineFragment mineFragment;

    MineClaimSubscriber(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    protected void onSuccess(BaseString baseString) {
        AppUtils.showCenterToast("成功领取元宝");
        mineFragment.loadData();
    }
}
