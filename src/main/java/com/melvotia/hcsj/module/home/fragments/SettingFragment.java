/*
 * Shows the settings screen, where only the update check and logout can be reached, because
 * initView hides four of the rows and fills in the app version. Clicks on any bound row land in
 * onViewClicked, which switches on the view id. Logout removes the stored token and the hasPhone
 * flag from Hawk before opening the login screen.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.util.AppUtil;

public class SettingFragment extends BaseTitleFragment {

    @Bind(R.id.security)
    RelativeLayout security;
    @Bind(R.id.yinsi)
    RelativeLayout yinsi;
    @Bind(R.id.shengtaizhanghao)
    RelativeLayout shengtaizhanghao;
    @Bind(R.id.about)
    RelativeLayout about;
    @Bind(R.id.check)
    RelativeLayout check;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.exit)
    TextView exit;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackText("设置");

        //隐藏
        security.setVisibility(View.GONE);
        // Their cases in onViewClicked remain, but a GONE row cannot be tapped, so they are
        // unreachable while hidden.
        yinsi.setVisibility(View.GONE);
        shengtaizhanghao.setVisibility(View.GONE);
        about.setVisibility(View.GONE);

        tvVersion.setText(AppUtil.getVersionName(getContext()));
    }

    @OnTouch(R.id.exit)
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
        // Returning false lets the click listener still fire after the press animation.
        return false;
    }
    @OnClick({R.id.security, R.id.yinsi, R.id.shengtaizhanghao, R.id.about, R.id.check, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security:
                addFragment(SecurityFragment.newInstance());
                break;
            case R.id.yinsi:
                addFragment(YinsiFragment.newInstance());
                break;
            case R.id.shengtaizhanghao:
                AppUtils.showCenterToast("无生态账号");
                break;
            case R.id.about:
                break;
            // The check always reports the current version as the latest, without any network
            // call.
            case R.id.check:
                AppUtils.showCenterToast("当前是最新版本哦");
                break;
            case R.id.exit:
                // Both keys are removed before navigating, so neither is still stored when the
                // login screen opens.
                Hawk.delete("token");
                Hawk.delete("hasPhone");
                AdNavigator.openLogin(getActivity());
                break;
        }
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_setting;
    }
}
