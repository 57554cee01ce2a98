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

import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.model.entity.PlantformProfitS;
import com.melvotia.hcsj.util.AppDialog;
import com.melvotia.hcsj.util.VibratorUtils;
import com.melvotia.hcsj.widgets.DancingNumberView;

import java.util.HashMap;
import java.util.Map;

public class PlatformProfitFragment extends BaseTitleFragment {


    public static PlatformProfitFragment newInstance() {
        return new PlatformProfitFragment();
    }

    @Bind(2131362007)
    ImageView info1;
    @Bind(2131362448)
    DancingNumberView yestodayPro;
    @Bind(2131362234)
    DancingNumberView totoalPro;
    @Bind(2131362008)
    ImageView info2;
    @Bind(2131362187)
    DancingNumberView singlePro;
    @Bind(2131362429)
    DancingNumberView usedNum;
    @Bind(2131362227)
    DancingNumberView todayNum;
    @Bind(2131362033)
    DancingNumberView leftNum;
    @Bind(2131362199)
    SwipeRefreshLayout srl;

    void loadData() {
        ApiService api = ApiManager.getInstance().getApi();
        Map<String, Object> params = new HashMap<>();
        AppUtils.signParams(params);
        addSubscribe(api.getPlatformProfit(params).compose(RxTransformers.unwrapResponse())
                .subscribe(new ErrorToastSubscriber<PlantformProfitS>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(PlantformProfitS plantformProfitS) {
                        yestodayPro.setText(plantformProfitS.yestodayPro+"");
                        totoalPro.setText(plantformProfitS.totoalPro+"");
                        singlePro.setText(plantformProfitS.singlePro+"");
                        usedNum.setText(plantformProfitS.usedNum+"");
                        todayNum.setText(plantformProfitS.todayNum+"");
                        leftNum.setText(plantformProfitS.leftNum+"");
                        usedNum.dance();
                        todayNum.dance();
                        leftNum.dance();
                        srl.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return 2131492951;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("分红详情");
        srl.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        srl.setOnRefreshListener(this::loadData);
        SwipeRefreshLayout refreshLayout = srl;
        srl.postDelayed(()->refreshLayout.setRefreshing(false),3000);
        loadData();
    }

    @OnTouch({2131362007, 2131362008})
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.95f, new View[]{view});
                VibratorUtils vib = new VibratorUtils(getActivity());
                vib.vibrate(10);
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1f, new View[]{view});
                break;
        }
        return false;
    }

    @OnClick({2131362007, 2131362008})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131362007:
            case 2131362008:
                AppDialog.showConfirmDialogWithMessage(getContext(),getString(view.getId()==2131362007?2131689567:2131689568))
                .getWindow().setLayout(com.melvotia.hcsj.util.DensityUtil.dp2px(getContext(), 280),WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
    }
}
