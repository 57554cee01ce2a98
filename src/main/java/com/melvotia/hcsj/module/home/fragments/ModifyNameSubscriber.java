package com.melvotia.hcsj.module.home.fragments;

import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

class ModifyNameSubscriber extends ErrorToastSubscriber<BaseString> {

    final ModifyNameFragment fragment;

    ModifyNameSubscriber(ModifyNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BaseString string) {
        // etName is read again when the response arrives, so the stored nickname is whatever the
        // field holds then.
        MineFragment.userInfo.nickName = fragment.etName.getText().toString();
        fragment.removeFragment();
    }
}
