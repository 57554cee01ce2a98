/*
 * Shows the invite screen: the user's invite code, the counts and totals for two levels of
 * invitees, and buttons that open the invitee lists, copy an invite link or the code, or open a
 * share screen. The invite code comes from the static MineFragment.userInfo cache, and initView
 * fills that cache with a request when it is empty. The counts are requested again on every
 * onResume. The right-hand title action asks who invited the user and passes the result to
 * FriendDetailSubscriber.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.module.main.fragments.MineFragment;

import java.util.HashMap;

public class InvFriendFragment extends BaseTitleFragment {


    @Bind(R.id.tvInvCode)
    TextView tvInvCode;
    @Bind(R.id.tvSl)
    TextView tvSl;
    @Bind(R.id.tvTdNum)
    TextView tvTdNum;
    @Bind(R.id.ll_td_num)
    LinearLayout llTdNum;
    @Bind(R.id.tvTdSl)
    TextView tvTdSl;
    @Bind(R.id.tvTsNum)
    TextView tvTsNum;
    @Bind(R.id.ll_ts_num)
    LinearLayout llTsNum;
    @Bind(R.id.tvTsSl)
    TextView tvTsSl;
    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.ivShare2)
    ImageView ivShare2;

    public static InvFriendFragment newInstance() {
        return new InvFriendFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_hb;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // The request has no fields of its own, but signParams is still applied to the empty map,
        // as with every other request here.
        setBackText("邀请好友").setRightText("我的师父", v -> {
            HashMap<String, Object> params = new HashMap<>();
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi()
                .getWhoInvitedMe(params)
                .compose(RxTransformers.unwrapResponse())
                .subscribe(new FriendDetailSubscriber(this, getContext())));
        });

        // MineFragment.userInfo is shared static state; filling it here also gives the btn1
        // handler the invite code it needs.
        InfoS info = MineFragment.userInfo;
        if (info == null) {
            HashMap<String, Object> params = new HashMap<>();
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi().getUserData(params)
                .compose(RxTransformers.unwrapResponse())
                .subscribe(new ErrorToastSubscriber<InfoS>() {
                    @Override
                    protected void onSuccess(InfoS infoS) {
                        // Cached before display, so setText reads the same object that btn1 uses
                        // later.
                        MineFragment.userInfo = infoS;
                        tvInvCode.setText(MineFragment.userInfo.invCode);
                    }
                }));
        } else {
            tvInvCode.setText(info.invCode);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> params = new HashMap<>();
        AppUtils.signParams(params);
        addSubscribe(ApiManager.getInstance().getApi()
            .getInviteeCount(params)
            .compose(RxTransformers.unwrapResponse())
            .subscribe(new ErrorToastSubscriber<BaseString>() {
                @Override
                protected void onSuccess(BaseString baseString) {
                    tvTdNum.setText(baseString.invCode);
                    tvTsNum.setText(baseString.invCodeInTheInvCode);
                    // Appending an empty string turns the value into text; if a bare int were
                    // passed, setText would look it up as a string resource instead.
                    tvTdSl.setText(baseString.discipleIngotes + "");
                    tvTsSl.setText(baseString.discipleSonIngotes + "");
                    // The parentheses make the two totals combine before the label text is joined
                    // on. For totals 12 and 3 this gives 累积共 15 元宝, while without them it would
                    // read 累积共 123 元宝.
                    tvSl.setText("累积共 " + (baseString.discipleIngotes + baseString.discipleSonIngotes) + " 元宝");
                }
            }));
    }

    /**
     * Gives press feedback by scaling the view to 0.95 on down and back to 1.0 on up or cancel,
     * and ignores other actions. Returning false leaves the event unconsumed, so the click still
     * fires.
     */
    @OnTouch({R.id.ll_td_num, R.id.ll_ts_num, R.id.btn1, R.id.btn2, R.id.tvInvCode,})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.95F, v);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1.0F, v);
                break;
        }
        return false;
    }

    @OnClick({R.id.ll_td_num, R.id.ll_ts_num, R.id.btn1, R.id.btn2, R.id.tvInvCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_td_num:
                // newInstance stores the tab index statically, so 0 opens the list on its first
                // tab and 1 opens it on its second.
                addFragment(InvFragment.newInstance(0));
                break;
            case R.id.ll_ts_num:
                addFragment(InvFragment.newInstance(1));
                break;
            case R.id.btn1:
                // Needs MineFragment.userInfo, which initView fetches when absent; until it is
                // there, the tap copies nothing.
                if (MineFragment.userInfo == null) break;
                // The link carries the channel id and the cached invite code as query parameters.
                String url = "https://app.example/invite/h5Page/?channelId=" +
                        MyApp.getChannelId() +
                        "&invCode=" + MineFragment.userInfo.invCode;
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
                AppUtils.showCenterToast("邀请链接已复制");
                break;
            // Copies whatever the code view shows, which is still the layout's initial text if
            // user info has not arrived yet.
            case R.id.tvInvCode:
                ClipboardManager clipboard2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard2.setPrimaryClip(ClipData.newPlainText(null, tvInvCode.getText().toString()));
                AppUtils.showCenterToast("邀请已复制");
                break;
            case R.id.btn2:
                addFragment(ShareFragment.newInstance(2));
                break;
            default:
                break;
        }
    }

}
