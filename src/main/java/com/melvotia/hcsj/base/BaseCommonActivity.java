/*
 * Single-container activity that hosts a stack of fragments in R.id.activity_common. onCreate
 * shows the subclass's first fragment only when none exist yet, showFragment pushes pages onto the
 * back stack, and the back key pops them until one is left, then finishes the activity.
 */
package com.melvotia.hcsj.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.melvotia.hcsj.R;

public abstract class BaseCommonActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    protected abstract BaseFragment getFirstFragment();

    // 显示Fragment
    protected void showFragment(BaseFragment fragment) {
        if (fragment != null) {
            // Each page replaces the container and joins the back stack under its simple class
            // name; commitAllowingStateLoss lets the commit run even after state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_common, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    // 回退
    protected void popFragment() {
        // The first page is on the back stack too, so a count of 1 means only it remains: after
        // opening A then B, back pops to A, and the next back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fragment's own request (its index in the high bits) goes back to it, decoded, from super.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.activity_common);
        // Requests with a zero high half, such as 5, go to the current page here; 0x10005 shifts
        // to 1 and is skipped.
        if (f != null && f instanceof BaseFragment && requestCode >> 16 == 0) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the restored fragments are present, so the first page is not added
        // twice.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0) {
            BaseFragment newFragment = getFirstFragment();
            if (newFragment == null) {
                throw new NullPointerException("getFirstFragment() cannot be null");
            } else {
                showFragment(newFragment);
            }
        }
        View view = findViewById(R.id.common_top_status_bar);
        LayoutParams layoutParams = view.getLayoutParams();
        // Sizes the top spacer to the platform status bar height, found by its resource name in
        // the android package.
        layoutParams.height = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through the page stack.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
