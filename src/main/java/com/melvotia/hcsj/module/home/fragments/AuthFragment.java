/*
 * Shows a form with a name field and a number field under a back title. The right-hand 确认 action
 * only checks that neither trimmed field is empty, then toasts and closes. The entered values are
 * not sent or stored by this class.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;

public class AuthFragment extends BaseTitleFragment {
    @Bind(R.id.et_name) EditText etName;
    @Bind(R.id.et_no) EditText etNo;

    public static AuthFragment newInstance() {
        return new AuthFragment();
    }

    @Override protected int getTopBarLayoutId() {
        return R.layout.fragment_auth;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setBackText("实名认证").setRightText("确认", v -> {
            // trim makes whitespace-only input count as empty, so a field of spaces gets the same
            // toast as a blank one.
            if ((TextUtils.isEmpty(etName.getText().toString().trim()) || (TextUtils.isEmpty(etNo.getText().toString().trim())))) {
                AppUtils.showCenterToast("请填写信息");
                return;
            }
            AppUtils.showCenterToast("填写成功！");
            removeFragment();
        });
    }
}
