package com.melvotia.hcsj.module.home.fragments;

import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

class ModifyNameSubscriber extends ErrorToastSubscriber<BaseString> {

    final ModifyNameFragment fragment;
    final String nickName;

    ModifyNameSubscriber(ModifyNameFragment fragment) {
        this.fragment = fragment;
        this.nickName = fragment.etName.getText().toString();
    }

    @Override
    protected void onSuccess(BaseString string) {
        // The stored nickname is the one that was sent, read from etName when the request was made.
        MineFragment.userInfo.nickName = nickName;
        fragment.removeFragment();
    }
}
