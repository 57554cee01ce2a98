/*
 * Shows platform profit figures. loadData fetches getPlatformProfit with signed but otherwise
 * empty params and writes six numbers into DancingNumberView fields, and a pull on the
 * SwipeRefreshLayout runs the same load. The spinner stops on both success and error, and initView
 * also stops it after a fixed delay. The two info images shrink and vibrate on touch and open a
 * message dialog on click.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.model.entity.PlatformProfitS;
import com.melvotia.hcsj.util.AppDialog;
import com.melvotia.hcsj.util.VibratorUtils;
import com.melvotia.hcsj.widgets.DancingNumberView;

import java.util.HashMap;
import java.util.Map;

public class PlatformProfitFragment extends BaseTitleFragment {


    public static PlatformProfitFragment newInstance() {
        return new PlatformProfitFragment();
    }

    @Bind(R.id.info1)
    ImageView info1;
    @Bind(R.id.yestoday_pro)
    DancingNumberView yestodayPro;
    @Bind(R.id.totoal_pro)
    DancingNumberView totoalPro;
    @Bind(R.id.info2)
    ImageView info2;
    @Bind(R.id.single_pro)
    DancingNumberView singlePro;
    @Bind(R.id.used_num)
    DancingNumberView usedNum;
    @Bind(R.id.today_num)
    DancingNumberView todayNum;
    @Bind(R.id.left_num)
    DancingNumberView leftNum;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;

    void loadData() {
        ApiService api = ApiManager.getInstance().getApi();
        Map<String, Object> params = new HashMap<>();
        AppUtils.signParams(params);
        addSubscribe(api.getPlatformProfit(params).compose(RxTransformers.unwrapResponse())
                .subscribe(new ErrorToastSubscriber<PlatformProfitS>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(PlatformProfitS platformProfitS) {
                        // Each value becomes text by appending an empty string; only usedNum,
                        // todayNum and leftNum are then made to dance.
                        yestodayPro.setText(platformProfitS.yestodayPro+"");
                        totoalPro.setText(platformProfitS.totoalPro+"");
                        singlePro.setText(platformProfitS.singlePro+"");
                        usedNum.setText(platformProfitS.usedNum+"");
                        todayNum.setText(platformProfitS.todayNum+"");
                        leftNum.setText(platformProfitS.leftNum+"");
                        usedNum.dance();
                        todayNum.dance();
                        leftNum.dance();
                        // Stopping the spinner here and in onError ends the pull whichever way the
                        // request goes.
                        srl.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_platform_profit;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("分红详情");
        srl.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // A pull calls loadData directly; there is no page, so every load replaces all six
        // figures.
        srl.setOnRefreshListener(this::loadData);
        // The lambda below holds this local copy, so it uses the layout bound now even if unbind
        // later sets the srl field to null.
        SwipeRefreshLayout refreshLayout = srl;
        // After 3000 ms the spinner is stopped whatever the request is doing.
        srl.postDelayed(()->refreshLayout.setRefreshing(false),3000);
        loadData();
    }

    @OnTouch({R.id.info1, R.id.info2})
    public boolean onTouch(View view, MotionEvent event) {
        // Actions not listed here, such as ACTION_MOVE, leave the view as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press the view scales to 0.95 and VibratorUtils vibrates with 10; returning
                // false keeps the event going, so the click still follows.
                AppUtils.animatePress(true, 0.95f, view);
                new VibratorUtils(getActivity()).vibrate(10);
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel scales the view back to 1.
                AppUtils.animatePress(false, 1f, view);
                break;
        }
        return false;
    }

    @OnClick({R.id.info1, R.id.info2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info1:
            case R.id.info2:
                // The message string is chosen by the view's id, info1 or the other image. The
                // returned dialog's window is set to 280dp wide and as tall as its content.
                AppDialog.showConfirmDialogWithMessage(getContext(),getString(view.getId()==R.id.info1?R.string.platform_profit_info1:R.string.platform_profit_info2))
                .getWindow().setLayout(com.melvotia.hcsj.util.DensityUtil.dp2px(getContext(), 280),WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
    }
}
