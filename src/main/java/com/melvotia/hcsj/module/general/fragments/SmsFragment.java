/*
 * Sends a phone number and an SMS code to the server's bindPhone call. The get-code button checks
 * that the number looks like a phone number, asks sendRegisterSms for a code, and on success
 * disables itself for a 60-second countdown held in subscription. The confirm button checks the
 * number and a nonempty code, sends both signed, and on success writes the number into the shared
 * MineFragment.userInfo and closes the fragment. Every bound TextView runs a press animation
 * through onTouch.
 */
package com.melvotia.hcsj.module.general.fragments;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import io.reactivex.disposables.Disposable;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SmsFragment extends BaseTitleFragment {
    @Bind(R.id.et_phone) EditText etPhone;
    @Bind(R.id.et_code) EditText etCode;
    @Bind(R.id.get_code) TextView getCode;
    @Bind(R.id.check) TextView check;
    @Bind(R.id.xy1) TextView xy1;
    @Bind(R.id.xy2) TextView xy2;
    @Bind(R.id.confirm) TextView confirm;
    /**
     * Countdown timer for the get-code button, kept outside addSubscribe so it can be replaced on
     * each resend and disposed in onDestroy.
     */
    private Disposable subscription;

    public static SmsFragment newInstance() {
        return new SmsFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_sms;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        hideTopBar();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to getCode after the fragment is destroyed.
        if (subscription != null) subscription.dispose();
    }

    @OnTouch({ R.id.get_code, R.id.check, R.id.xy1, R.id.xy2, R.id.confirm })
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_CANCEL shares the ACTION_UP branch so a press that slides off the view still gets
        // animatePress(false, 1.0f); returning false leaves the event unconsumed so the click
        // listener runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                AppUtils.animatePress(true, 0.95f, view);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                AppUtils.animatePress(false, 1.0f, view);
                break;
            }
        }
        return false;
    }

    @OnClick({ R.id.get_code, R.id.check, R.id.xy1, R.id.xy2, R.id.confirm })
    public void onViewClicked(View view) {
        // Only confirm and get_code have cases; clicks on check, xy1 and xy2 match none and only
        // get the press animation.
        switch (view.getId()) {
            case R.id.confirm: {
                // Each check returns early with a toast, so no request is sent for a malformed
                // number or an empty code.
                if (!AppUtils.isPhoneLike(etPhone.getText().toString())) {
                    AppUtils.showCenterToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    AppUtils.showCenterToast("验证码不能为空");
                    return;
                }
                ApiService api = ApiManager.getInstance().getApi();
                // Reading the field once keeps the request and the success callback on the same
                // value even if the field is edited mid-request.
                String phone = etPhone.getText().toString();
                HashMap<String, Object> params = new HashMap<String, Object>() {{
                    put("phone", phone);
                    put("code", SmsFragment.this.etCode.getText().toString());
                }};
                // The map is complete before signParams is called, so signing sees both phone and
                // code.
                AppUtils.signParams(params);
                addSubscribe(api.bindPhone(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override protected void onSuccess(BaseString baseString) {
                        // The local user info changes only after the server accepts the binding,
                        // to the phone that was sent.
                        MineFragment.userInfo.phone = phone;
                        SmsFragment.this.removeFragment();
                    }
                }));
                break;
            }
            case R.id.get_code: {
                if (!AppUtils.isPhoneLike(etPhone.getText().toString())) {
                    AppUtils.showCenterToast("请输入正确的手机号码");
                    return;
                }
                ApiService api = ApiManager.getInstance().getApi();
                HashMap<String, Object> params = new HashMap<String, Object>() {{
                    put("phone", SmsFragment.this.etPhone.getText().toString());
                }};
                AppUtils.signParams(params);
                addSubscribe(api.sendRegisterSms(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override protected void onSuccess(BaseString baseString) {
                        AppUtils.showCenterToast("发送成功");
                        // Disabling the button blocks another request until the countdown
                        // re-enables it.
                        SmsFragment.this.getCode.setEnabled(false);
                        // 60 second countdown before the code can be requested again
                        if (SmsFragment.this.subscription != null) SmsFragment.this.subscription.dispose();
                        // The earlier timer is disposed first so two countdowns never write to
                        // getCode. interval emits 0 at once and then once a second, take(60) stops
                        // after ticks 0 to 59, and observeOn moves each tick to the main thread,
                        // where views may be changed.
                        SmsFragment.this.subscription = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                                           .take(60L)
                                                           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                           .subscribe(tick -> {
                                                               // Tick 0 shows 60秒 and tick 58 shows 2秒; at tick 59
                                                               // the text is set to 1秒, and the check below then
                                                               // replaces it with 发送验证码 and re-enables the button,
                                                               // about 59 seconds after success.
                                                               SmsFragment.this.getCode.setText(60L - tick.longValue() + "秒");
                                                               if (tick.longValue() + 1L == 60L) {
                                                                   SmsFragment.this.getCode.setText("发送验证码");
                                                                   SmsFragment.this.getCode.setEnabled(true);
                                                               }
                                                           });
                    }
                }));
                break;
            }
        }
    }
}
