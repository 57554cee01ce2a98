/*
 * Drives the profile tab: it shows the user profile, wallet balance, job rows and a scrolling
 * message strip, and runs the red-packet flow for finished jobs. loadData is the single refresh
 * path, called on setup, on pull-to-refresh, when the tab is shown again and after a successful
 * claim. It fires four signed requests spread over 600 ms, and each callback repaints its own
 * views. Tapping a finished job's button opens the llRB overlay, tapping openRB shows a reward ad,
 * and the next onResume with needGrab set claims the packet through grabRedPacket. needGrab,
 * showReceive and needScrollToJob are static one-shot flags, each cleared once acted upon.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.model.entity.Job;
import com.melvotia.hcsj.model.entity.WalletAndWithdrawListS;
import com.melvotia.hcsj.module.home.fragments.AuthFragment;
import com.melvotia.hcsj.module.home.fragments.FeedBackFragment;
import com.melvotia.hcsj.module.home.fragments.InfoFragment;
import com.melvotia.hcsj.module.home.fragments.InvFriendFragment;
import com.melvotia.hcsj.module.home.fragments.SettingFragment;
import com.melvotia.hcsj.module.home.fragments.WalletFragment;
import com.melvotia.hcsj.util.CircleImageView;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.LogUtils;
import com.melvotia.hcsj.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseTitleFragment {

    @Bind(R.id.iv_head)
    CircleImageView ivhead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.marqueeView)
    MarqueeView marqueeView;
    @Bind(R.id.tv_wx)
    TextView tvWX;
    @Bind(R.id.tv_ingotes)
    TextView tvIngotes;
    /**
     * Not bound from the layout. It is assigned only while building a share row for a job list
     * with shareCount above zero, and the showReceive branch of onResume acts on whichever such
     * row was built last.
     */
    TextView shareButton;
    @Bind(R.id.tv_wallet_tips)
    TextView tvWalletTips;
    @Bind(R.id.tv_inv_code)
    TextView tvInvCode;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.rl_inv)
    RelativeLayout rlInv;
    @Bind(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @Bind(R.id.rl_auth)
    RelativeLayout rlAuth;
    @Bind(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    @Bind(R.id.ll_job)
    LinearLayout llJob;
    @Bind(R.id.llRB)
    View llRB;
    @Bind(R.id.llRB2)
    View llRB2;
    @Bind(R.id.openRB)
    TextView openRB;

    /**
     * Static, so the last loaded profile outlives this instance; onResume repaints from it, and
     * onViewClicked ignores every click while it is still null.
     */
    public static InfoS userInfo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Button of the first finished job among the current rows, or null. It is reset before each
     * rebuild and after a claim, and is used only for the needScrollToJob simulated tap.
     */
    View doneJobView;
    /**
     * Job id captured when a finished job's button opens the overlay; grabRedPacket sends it as
     * jobId.
     */
    String currentJobId;
    /**
     * True from the moment a finished job's button opens the overlay until the claim animation
     * ends. While true, taps on llRB and llRB2 are ignored and openRB taps are accepted; while
     * false, the reverse holds.
     */
    boolean redPacketOpen;

    /**
     * When set, the next successful job list simulates a tap on the first finished job's button,
     * which opens the overlay. The flag is cleared after that attempt, or when the job request
     * shows an error.
     */
    public static boolean needScrollToJob;

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View mBaseView) {
        super.initView(mBaseView);
        hideTopBar();
        srl.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pulling down reruns the whole loadData; the profile response turns the spinner off on
        // success and on failure.
        srl.setOnRefreshListener(this::loadData);
        // Runs once, 3000 ms after setup, even if the first profile load has not answered by
        // then.
        SwipeRefreshLayout refreshLayout = srl;
        srl.postDelayed(() -> refreshLayout.setRefreshing(false), 3000);
        // The auth and feedback rows start hidden, and nothing in this class makes them visible
        // again.
        rlAuth.setVisibility(View.GONE);
        rlFeedBack.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Each time the tab is shown again, the overlay is closed and all data is reloaded; the status
     * bar call runs on hide as well as on show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            llRB.setVisibility(View.GONE);
            loadData();
        }
        StatusBarUtils.setStatusBarDarkMode(getActivity(),false);

    }

    /**
     * One-shot flag: the next onResume clears it before claiming the packet for currentJobId, so
     * one resume sends at most one claim.
     */
    public static boolean needGrab;
    /**
     * Time of the last successful claim in ms. Because it starts at 0, the first openRB tap always
     * passes the 10 s gap check, since the current time minus 0 far exceeds 10000.
     */
    long lastGrabTime = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Repaints from the cached profile at once, before any fresh load answers.
        if (userInfo != null) {
            AppUtils.loadImage(userInfo.avatar, ivhead);
            tvUserName.setText(userInfo.nickName);
            tvInvCode.setText(userInfo.invCode);
            tvTag1.setText(userInfo.levelString);
            tvTag2.setText(userInfo.userStarString);
        }
        if (needGrab) {
            needGrab = false;
            grabRedPacket();
        }
        // Turns the share row's button into a claim button: a new label, the done-job background,
        // and a click that requests the share reward instead of opening the QR screen.
        if (showReceive) {
            showReceive = false;
            shareButton.setText("领取");
            shareButton.setBackground(getResources().getDrawable(R.mipmap.btn_job_done));
            // Inside the double-brace map initializer, this is the map itself, so signParams works
            // on the request parameters. The this passed to MineClaimSubscriber lies outside that
            // initializer, and because lambdas keep the enclosing this, it is the fragment.
            shareButton.setOnClickListener(v -> addSubscribe(ApiManager.getInstance().getApi()
                    .getShareIngots(new HashMap<String, Object>() {{
                        AppUtils.signParams(this);
                    }})
                    .compose(RxTransformers.unwrapResponse())
                    .subscribe(new MineClaimSubscriber(this))));
        }
    }

    public static boolean showReceive;

    /**
     * Claims the packet for currentJobId. On success, openRB's horizontal scale goes from 1 to 0
     * and back three times, with 200 ms animations starting at 0, 200 and so on up to 1000 ms. At
     * 1200 ms, when the last animation ends, the amount is shown and the data reloads. On failure
     * only the subscriber's error handling runs, and redPacketOpen stays true.
     */
    void grabRedPacket() {
        // jobId goes into the map before signParams runs, so the signing step sees it among the
        // parameters.
        addSubscribe(ApiManager.getInstance().getApi().receiveJob(new HashMap<String, Object>() {{
            put("jobId", currentJobId);
            AppUtils.signParams(this);
        }}).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
            @Override
            protected void onSuccess(BaseString data) {
                openRB.animate().scaleX(0).setDuration(200).start();
                openRB.postDelayed(() -> openRB.animate().scaleX(1).setDuration(200).start(), 200);
                openRB.postDelayed(() -> openRB.animate().scaleX(0).setDuration(200).start(), 400);
                openRB.postDelayed(() -> openRB.animate().scaleX(1).setDuration(200).start(), 600);
                openRB.postDelayed(() -> openRB.animate().scaleX(0).setDuration(200).start(), 800);
                openRB.postDelayed(() -> openRB.animate().scaleX(1).setDuration(200).start(), 1000);
                // Ending the open state here lets llRB and llRB2 dismiss the overlay again.
                // Clearing doneJobView drops the old row's button, and the timestamp starts the 10
                // s gap that openRB enforces.
                openRB.postDelayed(() -> {
                    redPacketOpen = false;
                    openRB.setText(data.string + "元");
                    openRB.setBackground(null);
                    doneJobView = null;
                    lastGrabTime = System.currentTimeMillis();
                    loadData();
                }, 1200);
            }
        }));
    }

    /**
     * Sends the profile request at once and posts the wallet, job-list and message requests 200,
     * 400 and 600 ms later on tvUserName's handler. Every call issues a fresh set of four
     * requests, and nothing here cancels requests still pending from an earlier call.
     */
    synchronized void loadData() {
        addSubscribe(ApiManager.getInstance().getApi().getUserData(new HashMap<String, Object>() {{
            AppUtils.signParams(this);
        }}).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<InfoS>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The spinner is also turned off on failure, so a failed pull-to-refresh does not
                // keep spinning.
                srl.setRefreshing(false);
            }

            @Override
            protected void onSuccess(InfoS data) {
                srl.setRefreshing(false);
                // Cached in the static field for onResume and for the click gate in onViewClicked.
                userInfo = data;
                AppUtils.loadImage(data.avatar, ivhead);
                tvUserName.setText(data.nickName);
                tvInvCode.setText(userInfo.invCode);
                tvTag1.setText(userInfo.levelString);
                tvTag2.setText(userInfo.userStarString);
                tvWX.setText("微信公众号号:" + data.publicName);
            }
        }));
        tvUserName.postDelayed(new Runnable() {
            @Override
            public void run() {
                addSubscribe(ApiManager.getInstance().getApi().getUserMoneyAndWithdrawList(new HashMap<String, Object>() {{
                    AppUtils.signParams(this);
                }}).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<WalletAndWithdrawListS>() {
                    @Override
                    protected void onSuccess(WalletAndWithdrawListS data) {
                        // money fills the wallet_tips_format string resource, and ingotes is
                        // passed through AppUtils.formatCount.
                        tvWalletTips.setText(String.format(getResources().getString(R.string.wallet_tips_format), data.money));
                        tvIngotes.setText(AppUtils.formatCount(data.ingotes));
                    }
                }));
            }
        }, 200);
        tvUserName.postDelayed(new Runnable() {
            @Override
            public void run() {
                addSubscribe(ApiManager.getInstance().getApi().getJobList(new HashMap<String, Object>() {{
                    AppUtils.signParams(this);
                }}).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override
                    protected void onSuccess(BaseString data) {
                        LogUtils.logError(new Gson().toJson(data));
                        // Rows are rebuilt from scratch on every load, so repeated loads never
                        // stack duplicate rows.
                        llJob.removeAllViews();
                        try {
                            // shareCount is read from the JSON form of the whole response. A count
                            // of 0 leaves the share row out, and a missing or non-numeric key
                            // throws JSONException, which skips only the share row; the job rows
                            // below are built either way.
                            if (new JSONObject(new Gson().toJson(data)).getInt("shareCount") > 0) {
                                View shareInfo = LayoutInflater.from(getContext()).inflate(R.layout.item_job, null);
                                TextView tvName = shareInfo.findViewById(R.id.tv_name);
                                TextView tvDetails = shareInfo.findViewById(R.id.tv_details);
                                tvName.setText("分享给好友即可领取100元宝");
                                tvDetails.setText("每日20点重置");
                                shareInfo.findViewById(R.id.tv_level).setVisibility(View.GONE);
                                shareButton = shareInfo.findViewById(R.id.btn_menu);
                                shareButton.setText("分享");
                                shareButton.setBackground(getResources().getDrawable(R.mipmap.btn_share));
                                shareButton.setOnClickListener(AppUtils.debounceClick(() -> startActivity(new Intent(getContext(), QrCodeActivity.class).putExtra("type", 3))));
                                // Returning false leaves the tap to the click listener; the touch
                                // only scales the button to 1.1 on press and back to 1 on release
                                // or cancel.
                                shareButton.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        switch (event.getAction()) {
                                            case MotionEvent.ACTION_DOWN:
                                                AppUtils.animateScale(true, 1.1F, v);
                                                break;
                                            case MotionEvent.ACTION_CANCEL:
                                            case MotionEvent.ACTION_UP:
                                                AppUtils.animateScale(false, 1F, v);
                                        }
                                        return false;
                                    }
                                });
                                llJob.addView(shareInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Cleared before the loop, so it can only point at a button in the rows
                        // built for this response.
                        doneJobView = null;
                        // data.list is serialized and parsed again to get typed Job objects; a
                        // null or empty list leaves only the share row, if there is one.
                        List<Job> jobs = new Gson().fromJson(new Gson().toJson(data.list), new TypeToken<List<Job>>() {
                        }.getType());
                        if (jobs != null && jobs.size() != 0) {
                            for (Job job : jobs) {
                                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_job, null);
                                TextView tvName = v.findViewById(R.id.tv_name);
                                TextView tvDetails = v.findViewById(R.id.tv_details);
                                TextView tvLevel = v.findViewById(R.id.tv_level);
                                TextView btnMenu = v.findViewById(R.id.btn_menu);
                                tvName.setText(job.name);
                                tvDetails.setText(job.details);
                                tvLevel.setText(job.doneDetails.level);
                                btnMenu.setBackground(getResources().getDrawable(job.done ? R.mipmap.btn_job_done : R.mipmap.btn_job_undone));
                                btnMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        // Unfinished jobs ignore the tap, so only a finished job
                                        // opens the overlay.
                                        if (!job.done) return;
                                        currentJobId = job.jobId;
                                        // The flag is set before the overlay appears, so the
                                        // overlay's own taps are gated from the start.
                                        redPacketOpen = true;
                                        llRB.setVisibility(View.VISIBLE);
                                        openRB.setText("");
                                        openRB.setBackground(getResources().getDrawable(R.mipmap.red_packet_open));
                                        // Pop-in effect: snap to scale 0 with zero duration, grow
                                        // to 1.2 over 200 ms, then settle back to 1.0 over 100 ms
                                        // starting at 200 ms.
                                        llRB2.animate().scaleX(0).scaleY(0).setDuration(0).start();
                                        llRB2.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
                                        llRB2.postDelayed(() -> llRB2.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start(), 200);
                                    }
                                });
                                btnMenu.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        switch (event.getAction()) {
                                            case MotionEvent.ACTION_DOWN:
                                                AppUtils.animateScale(true, 1.1F, v);
                                                break;
                                            case MotionEvent.ACTION_CANCEL:
                                            case MotionEvent.ACTION_UP:
                                                AppUtils.animateScale(false, 1F, v);
                                        }
                                        return false;
                                    }
                                });
                                llJob.addView(v);
                                // remember the button of the first finished job
                                if (job.done && EmptyUtils.isEmpty(doneJobView)) {
                                    doneJobView = btnMenu;
                                }
                            }
                        }

                        // Runs after all rows exist, so doneJobView reflects this response; with
                        // no finished job, the flag is simply cleared.
                        if (needScrollToJob) {
                            if (!EmptyUtils.isEmpty(doneJobView)) {
                                AppUtils.simulateClick(doneJobView);
                            }
                            needScrollToJob = false;
                        }
                    }

                    @Override
                    protected void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        needScrollToJob = false;
                    }
                }));
            }
        }, 400);
        tvUserName.postDelayed(new Runnable() {
            @Override
            public void run() {
                addSubscribe(ApiManager.getInstance().getApi().loopRedPacketMessage(new HashMap<String, Object>() {{
                    AppUtils.signParams(this);
                }}).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<BaseString>() {
                    @Override
                    protected void onSuccess(BaseString data) {
                        // Passes the response list straight to the scrolling marquee.
                        marqueeView.startWithList(data.list);
                    }
                }));
            }
        }, 600);
    }

    /**
     * Press feedback for openRB: it shrinks to 0.95 on down and returns to 1 on up or cancel, and
     * returning false keeps the click listener in play.
     */
    @OnTouch(R.id.openRB)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.95F, v);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1F, v);
        }
        return false;
    }

    /**
     * Every click is dropped until a profile has loaded. llRB and llRB2 close the overlay only
     * while redPacketOpen is false, and openRB acts only while it is true.
     */
    @OnClick({R.id.rl_inv, R.id.rl_wallet, R.id.rl_auth, R.id.rl_feed_back, R.id.rl_setting, R.id.rl_info, R.id.llRB, R.id.llRB2, R.id.openRB, R.id.rl_public_account})
    public void onViewClicked(View view) {
        if (userInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.llRB:
                if (redPacketOpen) {
                    return;
                }
                llRB.setVisibility(View.GONE);
                break;
            case R.id.llRB2:
                if (redPacketOpen) {
                    return;
                }
                llRB.setVisibility(View.GONE);
                break;
            case R.id.openRB:
                if (!redPacketOpen) {
                    return;
                }
                // Keeps 10 s between claims. A claim at time t followed by a tap at t + 4000 gives
                // 4000 < 10000, so a toast shows and no ad starts.
                if (System.currentTimeMillis() - lastGrabTime < 10000) {
                    AppUtils.showCenterToast("领红包有10秒间隔哦~");
                    return;
                }
                // The reward ad receives this fragment. No claim is sent from here, because
                // grabRedPacket runs only from onResume when needGrab is set.
                AdNavigator.showRewardAd(getActivity(), this);
                break;
            case R.id.rl_inv:
                addFragment(InvFriendFragment.newInstance());
                break;
            case R.id.rl_wallet:
                addFragment(WalletFragment.newInstance());
                break;
            case R.id.rl_auth:
                addFragment(AuthFragment.newInstance());
                break;
            case R.id.rl_feed_back:
                addFragment(FeedBackFragment.newInstance());
                break;
            case R.id.rl_setting:
                addFragment(SettingFragment.newInstance());
                break;
            case R.id.rl_info:
                addFragment(InfoFragment.newInstance());
                break;
            case R.id.rl_public_account:
                // Copies the public account name to the clipboard, shows a toast, and one second
                // later tries to launch the chat app by its package name; any exception from
                // either step is caught and only printed.
                try {
                    ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, userInfo.publicName));
                    AppUtils.showCenterToast("微信号已复制，请搜索添加微信联系客服");
                    tvWX.postDelayed(() -> { try { startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm")); } catch (Exception e) { e.printStackTrace(); } }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
