/*
 * Shows a paged list of invitees under two tabs, using a different API call for each tab and
 * loading the results into the shared rows list that the adapter displays. The static tabIndex
 * chooses the tab: newInstance sets it before the fragment exists, tab selection overwrites it,
 * and loadData reads it to pick the request. The page and refresh fields carry paging state from a
 * request to its callbacks. Pull-to-refresh, tab changes and reshowing reset page to 1, while
 * load-more advances page and marks the result to be appended. Every success or failure ends the
 * spring view's refresh or load animation.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.Inv_tdS;
import com.melvotia.hcsj.util.AppDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;

public class InvFragment extends BaseTitleFragment {

    /**
     * Kept so the success callbacks can call notifyDataSetChanged after they change rows.
     */
    private BaseQuickAdapter adapter;
    /**
     * The adapter is given this same list, so it is cleared and filled in place and never
     * replaced.
     */
    private ArrayList<Inv_tdS.RowsBean> rows = new ArrayList<>();
    /**
     * Static, so every InvFragment instance shares one value that outlives them; the latest
     * newInstance call or tab selection wins.
     */
    public static int tabIndex = 0;
    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.spring_view)
    SpringView springView;
    /**
     * 1-based page number sent with each request.
     */
    int page = 1;
    /**
     * True means the next successful result replaces rows; false means the result is appended.
     */
    boolean refresh = true;


    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_normal;
    }

    public static InvFragment newInstance(int tabIndex) {
        // Stored before construction because initView later reads it to decide which tab to select
        // and load.
        InvFragment.tabIndex = tabIndex;
        return new InvFragment();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setBackText("邀请记录");
        tl.addTab(tl.newTab().setText("徒弟"));
        tl.addTab(tl.newTab().setText("徒孙"));
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 map to the two requests in loadData; any other position loads
                // nothing, but only two tabs are added.
                tabIndex = tab.getPosition();
                page = 1;
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the phone, the time, the level with a 级 suffix, and 已实名 or 未实名 taken from
        // verified. Tapping a row opens a dialog, and the dialog title reads tabIndex at tap time.
        rv.setAdapter(adapter = new BaseQuickAdapter<Inv_tdS.RowsBean, BaseViewHolder>(R.layout.item_inv, rows) {
            @Override
            protected void convert(BaseViewHolder helper, Inv_tdS.RowsBean item) {
                helper.setText(R.id.tvPhone, item.phone)
                        .setText(R.id.tvTime, item.createdAt)
                        .setText(R.id.tvLevel, item.level + "级")
                        .setText(R.id.tvRealNameAuth, (item.verified ? "已" : "未") + "实名")
                        .setOnClickListener(R.id.llBg, v -> {

                            // Views are looked up on the dialog itself, so its layout must contain
                            // ivHead, tvTitle, tvPhone, tvDate and tvLevel; the dialog's tvPhone
                            // receives the nickname and its tvDate receives the phone.
                            Dialog dialog = AppDialog.showAlertDialog(InvFragment.this.getContext());
                            AppUtils.loadImage(item.avatar, dialog.findViewById(R.id.ivHead));
                            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(tabIndex == 0 ? "我的徒弟" : "我的徒孙");
                            ((TextView) dialog.findViewById(R.id.tvPhone)).setText(item.nickName);
                            ((TextView) dialog.findViewById(R.id.tvDate)).setText(item.phone);
                            ((TextView) dialog.findViewById(R.id.tvLevel)).setText(item.level + "级");
                        })
                ;
            }
        });

        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                // Load-more advances the page and clears refresh so the result is appended.
                // onSuccess and onError set refresh back to true.
                page++;
                refresh = false;
                loadData();
            }
        });
        // The first tab is already selected, so selecting it again does not reach the listener
        if (tabIndex == 0) loadData();
        // When tabIndex is 1, this call changes the tab and fires onTabSelected, which resets page
        // and performs the first load.
        tl.getTabAt(tabIndex).select();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the first page whenever the fragment is shown again.
        if (!hidden) {
            page = 1;
            loadData();
        }
    }

    /**
     * Sends page in a parameter map to the request for the current tab. Results arrive
     * asynchronously, so page and refresh can change before the callbacks run.
     */
    void loadData() {
        if (tabIndex == 0) {
            HashMap params = new HashMap() {{
                put("page", page);
            }};
            // signParams runs after page is added, so it sees the complete map.
            AppUtils.signParams(params);
            // unwrapResponse is composed before subscribing, so the callbacks receive an Inv_tdS
            // directly.
            addSubscribe(ApiManager.getInstance().getApi().getInvitedObject(params)
                    .compose(RxTransformers.unwrapResponse())
                    .subscribe(new DialogSubscriber<Inv_tdS>(getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            springView.onFinishFreshAndLoad();
                            if (!refresh) { page--; refresh = true; } // a failed load-more is asked for again, and the next refresh replaces the rows
                        }

                        @Override
                        protected void onSuccess(Inv_tdS inv_tdS) {
                            springView.onFinishFreshAndLoad();
                            // Example: a load-more from page 1 sets page to 2 and refresh to
                            // false. An empty reply then shows the no-more toast, leaves rows as
                            // they were, and restores refresh so the next pull replaces the list.
                            if (inv_tdS.rows.size() == 0) {
                                AppUtils.showCenterToast(page == 1 ? "暂无数据" : "没有更多了");
                            }
                            // Clearing only when refresh is set, then resetting the flag, keeps
                            // one load-more from affecting later requests.
                            if (refresh) rows.clear();
                            refresh = true;
                            rows.addAll(inv_tdS.rows);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else if (tabIndex == 1) {
            // Same flow as tab 0, differing only in the request made; a change to one branch's
            // callbacks usually needs the same change in the other.
            HashMap params = new HashMap() {{
                put("page", page);
            }};
            AppUtils.signParams(params);
            addSubscribe(ApiManager.getInstance().getApi().getInvitedObjectInInvitedObject(params)
                    .compose(RxTransformers.unwrapResponse())
                    .subscribe(new DialogSubscriber<Inv_tdS>(getContext()) {
                        @Override
                        protected void onSuccess(Inv_tdS inv_tdS) {
                            springView.onFinishFreshAndLoad();
                            if (inv_tdS.rows.size() == 0) {
                                AppUtils.showCenterToast(page == 1 ? "暂无数据" : "没有更多了");
                            }
                            if (refresh) rows.clear();
                            refresh = true;
                            rows.addAll(inv_tdS.rows);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            springView.onFinishFreshAndLoad();
                            if (!refresh) { page--; refresh = true; } // a failed load-more is asked for again, and the next refresh replaces the rows
                        }
                    }));
        }
    }
}
