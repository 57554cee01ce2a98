package com.melvotia.hcsj.module.general.activities;

import com.melvotia.hcsj.base.BaseCommonActivity;
import com.melvotia.hcsj.base.BaseFragment;
import com.melvotia.hcsj.module.general.fragments.LoginFragment1;

public class LoginActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment2() {
        return LoginFragment1.newInstance();
    }
}
