/*
 * Shows the user's stage progress and daily earnings. loadProfitData sends a signed wallet
 * request, and ProfitDataSubscriber writes the reply into the bound views and sizes two progress
 * bars. When the current stage is full and a further stage exists, it also opens a claim prompt.
 * The load runs when the view is created, on pull-to-refresh, each time the fragment is shown
 * again, and after a successful claim through ProfitClaimSubscriber. Clicks on the rows either
 * toggle the yesterday panel or add another fragment, while touches on the same rows only animate
 * a press.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.RedBagWalletS;
import com.melvotia.hcsj.module.home.fragments.InvFragment;
import com.melvotia.hcsj.module.home.fragments.InvFriendFragment;
import com.melvotia.hcsj.module.home.fragments.RedbagRecordFragment;
import com.melvotia.hcsj.module.home.fragments.WfglFragment;
import com.melvotia.hcsj.util.AppDialog;
import com.melvotia.hcsj.util.DensityUtil;
import com.melvotia.hcsj.util.StatusBarUtils;

import java.util.HashMap;

public class ProfitFragment extends BaseTitleFragment {
    /**
     * A TextView used as a bar: onSuccess sets its pixel width to a fraction of llTotalProgress's
     * width.
     */
    @Bind(R.id.progress)
    TextView progress;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    //今日收益
    @Bind(R.id.tv_today_total)
    TextView tvTodayTotal;
    @Bind(R.id.tv_today_ts)
    TextView tvTodayTs;
    //昨日收益
    @Bind(R.id.tv_yesterday_total)
    TextView tvYesterdayTotal;
    @Bind(R.id.tv_yesterday_td)
    TextView tvYesterdayTd;
    @Bind(R.id.tv_yesterday_ts)
    TextView tvYesterdayTs;
    @Bind(R.id.tv_today_td)
    TextView tvTodayTd;
    @Bind(R.id.tv_mrm)
    TextView tvMrm;

    @Bind(R.id.tv_progress_tips)
    TextView tvProgressTips;
    //总团队
    @Bind(R.id.ll_tuan_dui_shou_yi)
    LinearLayout llTuanDuiShouYi;
    @Bind(R.id.ll_wo_de_shou_yi)
    LinearLayout llWoDeShouYi;
    @Bind(R.id.ll_open_yesterday_info)
    LinearLayout llOpenYesterdayInfo;
    @Bind(R.id.open_yesterday_info)
    TextView openYesterdayInfo;
    @Bind(R.id.open_yesterday_info_iv)
    ImageView openYesterdayInfo_iv;
    @Bind(R.id.ll_yesterday_info)
    LinearLayout llYesterdayInfo;

    /**
     * Tracks whether llYesterdayInfo is shown. Its initial false matches initView hiding the
     * panel, and onViewClicked flips it after reading the old value.
     */
    boolean yesterdayOpen;

    public static ProfitFragment newInstance() {
        return new ProfitFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_profit;
    }

    // 进度条
    @Bind(R.id.tv_beauty_progress)
    TextView tvBeautyProgress;

    /**
     * A second bar, sized like progress but against llBeautyProgress and from progressRate.
     */
    @Bind(R.id.beauty_progress)
    TextView beautyProgress;

    @Bind(R.id.ll_beauty_progress)
    LinearLayout llBeautyProgress;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.tv_adv_num)
    TextView tvAdvNum;
    @Bind(R.id.tv_beauty_num)
    TextView tvBeautyNum;
    @Bind(R.id.ll_total_progress)
    LinearLayout llTotalProgress;

    @Override
    protected void initView(View view) {
        super.initView(view);
        hideTopBar();
        srl.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pull-to-refresh reruns the same load; both subscriber callbacks clear the spinner.
        srl.setOnRefreshListener(this::loadProfitData);
        // Clears the spinner after 3 seconds, even if the first load has not answered by then.
        SwipeRefreshLayout refreshLayout = srl;
        srl.postDelayed(() -> refreshLayout.setRefreshing(false), 3000);

        llYesterdayInfo.setVisibility(View.GONE);
        loadProfitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again; the status bar call below runs on hide as
        // well as on show.
        if (!hidden) {
            loadProfitData();
        }
        StatusBarUtils.setStatusBarDarkMode(getActivity(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnTouch({R.id.ll_tuan_dui_shou_yi, R.id.ll_wo_de_shou_yi, R.id.tv_usage, R.id.ll_invite_friend,
            R.id.ll_management})
    public boolean onTouch(View view, MotionEvent event) {
        // Scales the touched view to 95% on press and back to full size on release or cancel;
        // other actions such as moves are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.95f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1.0f, view);
                break;
        }
        // Always false, so the touch is not consumed and the view's own click handling, and with
        // it onViewClicked, still runs.
        return false;
    }

    @OnClick({R.id.ll_open_yesterday_info, R.id.ll_tuan_dui_shou_yi, R.id.ll_wo_de_shou_yi, R.id.tv_usage,
            R.id.ll_invite_friend, R.id.ll_management})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.ll_open_yesterday_info) {
            // All three updates read yesterdayOpen before it is flipped. From false, the panel
            // becomes visible, the label switches to the collapse text and the arrow points up;
            // the next click reverses each of them.
            llYesterdayInfo.setVisibility(yesterdayOpen ? View.GONE : View.VISIBLE);
            {
                openYesterdayInfo.setText(yesterdayOpen ? "展开" : "收起");
                openYesterdayInfo_iv.setBackground(getResources().getDrawable(yesterdayOpen ? R.mipmap.arrow_down
                        : R.mipmap.arrow_up));
            }

            yesterdayOpen = !yesterdayOpen;
        } else if (id == R.id.ll_wo_de_shou_yi) {// 红包记录
            addFragment(RedbagRecordFragment.newInstance());
        } else if (id == R.id.ll_tuan_dui_shou_yi) {// 团队列表
            addFragment(InvFragment.newInstance(0));
        } else if (id == R.id.tv_usage) {//规则说明
            // Hands the fixed rules page address to AdNavigator.openWeb.
            AdNavigator.openWeb(getContext(), null, "http://h5.portal.example/kingBeauty/proto/usage.html");
        } else if (id == R.id.ll_invite_friend) {// 邀请好友
            addFragment(InvFriendFragment.newInstance());
        } else if (id == R.id.ll_management) {
            addFragment(WfglFragment.newInstance());
        }
    }

    /**
     * Each load creates a fresh instance. Its callbacks write to the fragment's bound views and
     * stop the refresh spinner on failure as well as on success.
     */
    class ProfitDataSubscriber extends ErrorToastSubscriber<RedBagWalletS> {
        // 供领取回调刷新所属页面
        final ProfitFragment outer = ProfitFragment.this;

        @Override
        public void onError(Throwable e) {
            // The base handling runs first, then the spinner is cleared so a failed refresh does
            // not keep spinning.
            super.onError(e);
            srl.setRefreshing(false);
        }

        @Override
        protected void onSuccess(RedBagWalletS redBagWalletS) {
            // Cleared before the null check, so a reply without totalInfo still ends the refresh;
            // such a reply leaves every view unchanged.
            srl.setRefreshing(false);
            RedBagWalletS.TotalInfoBean totalInfo = redBagWalletS.totalInfo;

            if (totalInfo == null) {
                return;
            }

            // 等级
            tvLevel.setText("第" + toChineseNumeral(totalInfo.level) + "阶段");
            // 需要腾量
            tvTotalNum.setText("" + redBagWalletS.redbageLevelConf.get(totalInfo.level - 1).num);
            // 拥有广告主
            tvAdvNum.setText(totalInfo.advNum + "");

            // 拥有美女
            tvBeautyNum.setText(totalInfo.beautyNum + "");

            // 进度值
            double curValue = totalInfo.totalNum;
            // 最大值
            double maxValue = redBagWalletS.redbageLevelConf.get(totalInfo.level - 1).num;
            // Stages are 1-based: the goal is redbageLevelConf at index level - 1, so level must
            // be at least 1. Example: a totalNum of 150 against a stage num of 200 gives rate
            // 0.75, shown as 75.00% with a bar three quarters of llTotalProgress's width.
            double rate = curValue / maxValue;

            tvProgressTips.setText("已解锁" + totalInfo.totalNum + "元，进度" + String.format("%.2f", rate * 100) + "%");

            // getWidth is the container's current laid-out width in pixels, so the bar is sized
            // once per load and does not follow later resizes.
            progress.setWidth((int) (llTotalProgress.getWidth() * rate));

            // 今日信息
            tvTodayTotal.setText(AppUtils.calculate(redBagWalletS.todayInfo.discipleProfit + "+" + redBagWalletS.todayInfo.discipleSonProfit));
            // The two parts are shown as received. The total above comes from passing the text of
            // these two strings joined by '+' to AppUtils.calculate, not from adding numbers here.
            tvTodayTd.setText(redBagWalletS.todayInfo.discipleProfit);
            tvTodayTs.setText(redBagWalletS.todayInfo.discipleSonProfit);

            // 昨日信息
            tvYesterdayTotal.setText(AppUtils.calculate(redBagWalletS.yestodayInfo.discipleProfit + "+" + redBagWalletS.yestodayInfo.discipleSonProfit));
            tvYesterdayTd.setText(redBagWalletS.yestodayInfo.discipleProfit);
            tvYesterdayTs.setText(redBagWalletS.yestodayInfo.discipleSonProfit);

            //红粉佳人进度
            tvBeautyProgress.setText("我的红粉佳人：" + String.format("%.2f", (redBagWalletS.totalInfo.progressRate / 100000.0 * 100)) +
                    "%");
            // progressRate is scaled by 100000: 25000 gives 0.25, shown above as 25.00% and as a
            // bar a quarter of llBeautyProgress's width.
            beautyProgress.setWidth((int) (llBeautyProgress.getWidth() * (redBagWalletS.totalInfo.progressRate / 100000.0)));

            // Runs on every load once rate reaches 1 below the last stage, so each refresh or
            // return to the page prompts again while progress stays full.
            if (rate * 100 >= 100 && totalInfo.level < redBagWalletS.redbageLevelConf.size()){
               // Confirming sends a signed login request, and on success ProfitClaimSubscriber
               // reloads the page. The dialog shows the next stage, redbageLevelConf at index
               // level, so the last stage has nothing to claim and no prompt.
               dialog = AppDialog.showPromptDialog(getContext(), () -> {
                    HashMap<String, Object> map = new HashMap<>();
                    AppUtils.signParams(map);
                    // Inside the lambda, this is still the ProfitDataSubscriber, which is why
                    // ProfitClaimSubscriber takes one and reaches the fragment through its outer
                    // field.
                    addSubscribe(ApiManager.getInstance().getApi().login(map).compose(RxTransformers.unwrapResponse())
                            .subscribe(new ProfitClaimSubscriber(this, getContext())));
                });

                // 第几个广告主
                ((TextView) dialog.findViewById(R.id.tv_money)).setText("" + totalInfo.advNum);
                // 腾量
                ((TextView) dialog.findViewById(R.id.tv_tl_num)).setText("" + redBagWalletS.redbageLevelConf.get(totalInfo.level).num);
                // 比例
                ((TextView) dialog.findViewById(R.id.tv_proportion_num)).setText("" + redBagWalletS.redbageLevelConf.get(totalInfo.level).rate);
                // Fixes the dialog at 280 dp wide, converted to pixels for this screen, with its
                // height following the content.
                dialog.getWindow().setLayout(DensityUtil.dp2px(getContext(), 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
    }

    /**
     * Holds the most recent claim prompt; only onSuccess assigns it, replacing the reference each
     * time the prompt condition holds.
     */
    Dialog dialog;

    /**
     * Sends an empty parameter map after passing it to AppUtils.signParams, and hands the
     * subscription to addSubscribe. Overlapping calls each get their own ProfitDataSubscriber, and
     * each one updates the views when its reply arrives.
     */
    void loadProfitData() {
        HashMap<String, Object> map = new HashMap<>();
        AppUtils.signParams(map);
        addSubscribe(ApiManager.getInstance().getApi().getRedBagWallet(map)
                .compose(RxTransformers.unwrapResponse()).subscribe(new ProfitDataSubscriber()));
    }

    /**
     * Maps stage numbers 1 to 9 to their Chinese digit characters for the stage label. Any other
     * value falls through the switch and returns the initial empty string, so the label shows no
     * numeral.
     */
    private static String toChineseNumeral(int level) {
        String str = "";
        switch (level) {
            case 1:
                str = "一";
                break;
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
        }
        return str;
    }
}
