/*
 * Opens with a new LoginFragment as its first page; everything else comes from BaseCommonActivity.
 */
package com.melvotia.hcsj.module.general.activities;

import com.melvotia.hcsj.base.BaseCommonActivity;
import com.melvotia.hcsj.base.BaseFragment;
import com.melvotia.hcsj.module.general.fragments.LoginFragment;

public class LoginActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return LoginFragment.newInstance();
    }
}
