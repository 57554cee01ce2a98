/*
 * Lets a user who has just logged in set a password, then completes the login. initView masks the
 * phone number of LoginFragment.currentLogin for display, and onTouch scales the confirm button
 * while it is pressed. onViewClicked sends both entered passwords to the setPassword API. Only on
 * success is currentLogin's token stored under "token" in Hawk and the main screen opened, so
 * LoginFragment.currentLogin must already be set before this fragment is shown.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.general.fragments.LoginFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

import java.util.HashMap;

public class SetPwdFragment extends BaseTitleFragment {
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_re_pwd)
    EditText etRePwd;
    @Bind(R.id.confirm)
    TextView confirm;

    public static SetPwdFragment newInstance() {
        return new SetPwdFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackText("设置密码");

        // Keeps the first three and last four characters of the phone number and masks the middle,
        // e.g. 13812345678 becomes "138 **** 5678".
        tvNumber.setText(LoginFragment.currentLogin.phone.substring(0, 3) + " **** " + LoginFragment.currentLogin.phone.substring(LoginFragment.currentLogin.phone.length() - 4));

    }

    @OnTouch(R.id.confirm)
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.95f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1f, view);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the debounced click listener still
        // receives it and onViewClicked runs.
        return false;
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Both entries are sent as typed, under the keys password and rePassword. unwrapResponse
        // is applied before subscribing, so onSuccess receives the unwrapped BaseString, and
        // addSubscribe registers the request with the fragment.
        addSubscribe(ApiManager.getInstance().getApi()
                .setPassword(new HashMap<String, Object>() {
                    {
                        put("password", etPwd.getText().toString());
                        put("rePassword", etRePwd.getText().toString());
                    }
                })
                .compose(RxTransformers.unwrapResponse())
                .subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override
                    protected void onSuccess(BaseString t) {
                        // The token is stored only after the password is set, so a failed request
                        // leaves no saved login.
                        Hawk.put("token", LoginFragment.currentLogin.token);
                        MineFragment.userInfo = null; // the next pages load the new user's profile
                        AppUtils.showCenterToast("登录成功");
                        AdNavigator.openMain(getActivity());
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_set_pwd;
    }
}
