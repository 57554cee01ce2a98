/*
 * Shows the user's balance and a grid of withdrawal options, lets one option be picked, and
 * submits a withdrawal for it. initView sets up the title bar and the grid adapter, then calls
 * loadWallet, which fetches the balance and options and refills the shared withdrawList. Tapping
 * confirm checks the stored phone and the selection, asks for confirmation and shows a reward ad.
 * The withdrawal request itself is sent from onResume when the static pendingSubmit flag is set,
 * and a successful withdrawal reloads the wallet.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.WalletAndWithdrawListS;
import com.melvotia.hcsj.module.general.fragments.SmsFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.util.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletFragment extends BaseTitleFragment {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.confirm)
    TextView confirm;

    /**
     * Assigned in initView before loadWallet runs, because loadWallet's success handler calls
     * notifyDataSetChanged on it.
     */
    BaseAdapter adapter;
    /**
     * Backing list shared by the grid adapter and loadWallet; each bean's selected flag decides
     * how its cell is drawn.
     */
    ArrayList<WalletAndWithdrawListS.WithdrawListBean> withdrawList = new ArrayList<>();
    /**
     * -1 means no option is chosen, and onViewClicked stops with a toast while it holds that
     * value.
     */
    int selectedWithdrawId = -1;
    /**
     * Read and cleared by onResume; when it is true on resume, a withdrawal for the current
     * selectedWithdrawId is sent.
     */
    public static boolean pendingSubmit;

    private void loadWallet() {
        ApiService api = ApiManager.getInstance().getApi();
        HashMap<String, Object> params = new HashMap<>();
        AppUtils.signParams(params);
        addSubscribe(api.getUserMoneyAndWithdrawList(params)
                                  .compose(RxTransformers.unwrapResponse())
                                  .subscribe(new ErrorToastSubscriber<WalletAndWithdrawListS>() {
                                      @Override
                                      protected void onSuccess(WalletAndWithdrawListS wallet) {
                                          tvMoney.setText("\u00a5 " + wallet.money);
                                          // Clearing and refilling in place keeps the same list
                                          // instance the adapter reads from.
                                          withdrawList.clear();
                                          withdrawList.addAll(wallet.withdrawList);
                                          selectedWithdrawId = -1; // the refilled grid shows nothing chosen
                                          adapter.notifyDataSetChanged();
                                      }
                                  }));
    }

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }


    void submitWithdraw() {
        ApiService api = ApiManager.getInstance().getApi();
        // The id is read when submitWithdraw runs, so it is whatever option is selected at resume
        // time, not a value saved when confirm was tapped.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put("withdrawId", selectedWithdrawId);
        }};
        AppUtils.signParams(params);
        addSubscribe(api.withdraw(params)
                .compose(RxTransformers.unwrapResponse())
                .subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override
                    protected void onSuccess(BaseString baseString) {
                        // Reloading refreshes the balance and resets the selection to -1.
                        loadWallet();
                    }
                }));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBackText("\u6211\u7684\u94b1\u5305").setRightText("\u96f6\u94b1\u8bb0\u5f55", v -> addFragment(MoneyLogFragment.newInstance()));
        gv.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return withdrawList.size();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = getLayoutInflater().inflate(R.layout.item_wallet_gridview,null);
                TextView tv = v.findViewById(R.id.tv);
                tv.setText(withdrawList.get(position).money+"\u5143");
                // A selected cell gets shallow_white text on the filled red background, and an
                // unselected one gets red text on the bordered background.
                tv.setTextColor(getResources().getColor(withdrawList.get(position).selected?R.color.shallow_white:R.color.red_));
                tv.setBackground(getResources().getDrawable(withdrawList.get(position).selected?R.drawable.red_button_bg:R.drawable.red_button_border_bg));
                // Every flag is cleared before this one is set, so at most one option is selected.
                // For example, tapping position 2 marks only withdrawList.get(2), stores its id
                // and redraws the whole grid.
                tv.setOnClickListener(vv->{
                    for (WalletAndWithdrawListS.WithdrawListBean bean : withdrawList) {
                        bean.selected = false;
                    }
                    withdrawList.get(position).selected = true;
                    selectedWithdrawId =  withdrawList.get(position).id;
                    notifyDataSetChanged();
                });
                return v;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }
        });

        loadWallet();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_my_wallet;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before submitting so that a later resume does not send a second
        // withdrawal.
        if (pendingSubmit) {
            pendingSubmit = false;

            submitWithdraw();
        }
    }

    @OnTouch(R.id.confirm)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, .95f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1, view);
                break;
        }
        return false;
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {

        // When the stored phone equals "0", the SMS fragment opens instead and neither the
        // selection nor the dialog is checked.
        if (MineFragment.userInfo.phone.equals("0")){
            addFragment(SmsFragment.newInstance());
            return;
        }
        if (selectedWithdrawId==-1) {
            AppUtils.showCenterToast("请选择提现金额");
            return;
        }
        // Confirming only shows the reward ad with this fragment. No request is sent here; the
        // withdrawal goes out from onResume once pendingSubmit is true.
        AppDialog.showAlertDialogWithMessage(getContext(),"确定需要提现吗",()->{
            AdNavigator.showRewardAd(getActivity(), WalletFragment.this);
        });

    }
}
