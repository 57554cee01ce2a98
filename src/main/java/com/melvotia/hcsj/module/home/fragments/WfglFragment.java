/*
 * Page with a back-labelled top bar and one button, llInv, that scales on touch and opens
 * QrCodeActivity on click. Its handlers are attached by the view binder when BaseFragment binds
 * the view. A static flag carries a share result in from another screen.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.main.fragments.QrCodeActivity;

public class WfglFragment extends BaseTitleFragment {
    /**
     * Set by ShareFragment when a share from this page succeeds; onResume clears it and does nothing more.
     */
    public static boolean shareSucceeded;

    public static WfglFragment newInstance() {
        return new WfglFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_wfgl;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBackText("赚钱攻略");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset on the first resume that sees it, so it applies once.
        if (shareSucceeded) {
            shareSucceeded = false;

        }
    }

    /**
     * Press feedback on the download button: 0.95 scale on down and 1 on up. It returns false so
     * onViewClicked still fires.
     */
    @OnTouch(R.id.llInv)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The arguments match the sizes animatePress applies on press and release.
                AppUtils.animatePress(true, .95f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1, view);
                break;

        }
        return false;
    }


    /**
     * Only llInv is bound to this handler. It opens QrCodeActivity with the extra "type" set
     * to 4.
     */
    @OnClick(R.id.llInv)
    public void onViewClicked(View view) {
        // Other ids fall through the switch with no action.
        switch (view.getId()) {
            case R.id.llInv:
                // getContext supplies the Intent's context, so the fragment must still be attached
                // when this runs.
                startActivity(new Intent(getContext(), QrCodeActivity.class).putExtra("type", 4));
                break;

        }
    }
}
