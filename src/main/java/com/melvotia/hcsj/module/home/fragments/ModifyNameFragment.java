/*
 * Lets the user change their nickname. The field starts with the cached nickname, and the confirm
 * action builds ModifyNameParams from the fragment, signs them, and hands the reply to
 * ModifyNameSubscriber.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

public class ModifyNameFragment extends BaseTitleFragment {

    @Bind(R.id.etName)
    EditText etName;

    public static ModifyNameFragment newInstance() {
        return new ModifyNameFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_modify_name;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setBackText("修改昵称").setRightText("确认", v -> {
            // Only a zero-length entry is rejected; a name made only of spaces passes this check.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                AppUtils.showCenterToast("不能为空");
                return;
            }
            ModifyNameParams params = new ModifyNameParams(this);
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi().changeNickname(params)
                .compose(RxTransformers.unwrapResponse())
                .subscribe(new ModifyNameSubscriber(this)));
        });
        // Requires MineFragment.userInfo to be loaded before this screen opens, because its
        // nickname is read directly.
        etName.setText(MineFragment.userInfo.nickName);
    }

}
