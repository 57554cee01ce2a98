/*
 * Base activity that runs a fixed startup order: register with the application object, check the
 * intent extras, then inflate the subclass layout, bind ButterKnife views, run initViews and
 * initData, and style the status bar. If the check fails the activity finishes without a layout.
 * It also forwards permission results to its fragments and keeps a key lock that the back key
 * resets.
 */
package com.melvotia.hcsj.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.util.StatusBarUtils;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Starts locked; only setKeyLocked, visible within this package, unlocks it, and onKeyDown
     * locks it again.
     */
    private boolean keyLocked = true;

    void setKeyLocked(boolean key) {
        this.keyLocked = key;
    }

    /**
     * Returns the layout resource id. The child activity must provide its layout resource id.
     */
    protected abstract int getLayoutId();

    protected boolean isArgumentsValid(Bundle extras) {
        return true;
    }

    protected void initViews() {

    }

    /**
     * Called when all view are ready. You can initialize some post init data here.
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().register(this);
        // The default accepts any extras, including the null Bundle that an intent without extras
        // gives.
        if (isArgumentsValid(getIntent().getExtras())) {
            setContentView(getLayoutId());
            // Binding must follow setContentView so the views exist before initViews and initData
            // use the bound fields.
            ButterKnife.bind(this);
            initViews();
            initData();
            StatusBarUtils.setTransparentStatusBar(this);
            StatusBarUtils.setStatusBarDarkMode(this,true);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键按下时重新锁定
        if (keyCode == KeyEvent.KEYCODE_BACK && !keyLocked) {
            // The event is never consumed here; relocking happens and the normal back handling in
            // super still runs.
            setKeyLocked(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动态权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将回调分发到fragment
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // A null list or null entries are skipped; each remaining fragment gets the same request
        // code and arrays.
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                continue;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
