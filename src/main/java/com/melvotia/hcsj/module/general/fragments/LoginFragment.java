/*
 * Login screen with its top bar hidden and two buttons. The code button checks the phone, signs
 * the request and asks for an SMS code. The confirm button signs phone and code, logs in, records
 * the result and adds SetPwdFragment. Both requests are registered through addSubscribe, and only
 * onSuccess is overridden here.
 */
package com.melvotia.hcsj.module.general.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.LoginS;
import com.melvotia.hcsj.module.home.fragments.SetPwdFragment;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

/**
 * Sign-in with phone and SMS code. The login token is kept in currentLogin until SetPwdFragment
 * stores it.
 */
public class LoginFragment extends BaseTitleFragment {
    /**
     * Static, so it outlives this fragment, and it is null until a login succeeds.
     */
    public static LoginS currentLogin;
    EditText etPhone;
    EditText etCode;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        hideTopBar();
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        AppUtils.bindClick(view, R.id.get_code, () -> {
            // isPhoneLike only checks for a leading 1 and 11 characters.
            if (!AppUtils.isPhoneLike(etPhone.getText().toString())) {
                AppUtils.showCenterToast("请输入正确的手机号码");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", etPhone.getText().toString());
            // signParams turns params in place into a single dataStr entry, so the map passed to
            // sendRegisterSms is the signed one.
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi().sendRegisterSms(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                @Override protected void onSuccess(BaseString baseString) {
                    AppUtils.showCenterToast("发送成功");
                }
            }));
        });
        AppUtils.bindClick(view, R.id.confirm, () -> {
            // Confirm checks only that a code was entered; the phone is not validated again here.
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                AppUtils.showCenterToast("验证码不能为空");
                return;
            }
            // Read once at click time, so the phone stored on success is the one sent, even if the
            // field changes meanwhile.
            String phone = etPhone.getText().toString();
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", etCode.getText().toString());
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi().login(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                @Override protected void onSuccess(BaseString baseString) {
                    currentLogin = new LoginS();
                    currentLogin.phone = phone;
                    // The reply's string field becomes the token, and refreshToken goes to Hawk
                    // storage, which MyApp initialises at startup.
                    currentLogin.token = baseString.string;
                    Hawk.put("refreshToken", baseString.refreshToken);
                    addFragment(SetPwdFragment.newInstance());
                }
            }));
        });
    }
}
