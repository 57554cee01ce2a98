/*
 * Shows the income record from getRedBagRecord as a paged list, one row per day, inside a
 * SpringView that offers pull-to-refresh and load-more. The listener sets the shared page and
 * refresh fields and calls loadData, which sends page. onSuccess replaces items when refresh is
 * true and appends to it otherwise, and the adapter shows that same list. Each row shows two
 * profit pairs and their total, each formatted with the money_format string.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.model.entity.RedbagrecordS;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RedbagRecordFragment extends BaseTitleFragment{

    private ArrayList<RedbagrecordS.ListBean> items = new ArrayList<>();
    private BaseQuickAdapter adapter;

    public static RedbagRecordFragment newInstance() {
        return new RedbagRecordFragment();
    }

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.spring_view)
    SpringView springView;
    int page = 1;
    /**
     * True means the next successful reply replaces the rows; only onLoadmore sets it false, for
     * one request.
     */
    boolean refresh =true;

    void loadData() {
        ApiService api = ApiManager.getInstance().getApi();
        // Page is read when loadData runs, so the listener must change it before calling.
        Map<String,Object> params = new HashMap<String,Object>() {{
            put("page",page);
        }};
        AppUtils.signParams(params);
        addSubscribe( api.getRedBagRecord(params).compose(RxTransformers.unwrapResponse())
                .subscribe(new DialogSubscriber<RedbagrecordS>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        springView.onFinishFreshAndLoad();
                        if (!refresh) { page--; refresh = true; } // a failed load-more is asked for again, and the next refresh replaces the rows
                    }

                    @Override
                    protected void onSuccess(RedbagrecordS redbagrecordS) {
                        springView.onFinishFreshAndLoad();
                        // An empty reply shows "no data" on page 1 or "no more" on later pages; on
                        // a refresh the list is still cleared first.
                        if (redbagrecordS.list.size()==0) {
                            AppUtils.showCenterToast(page==1?"暂无数据":"没有更多了");
                        }
                        // Example: a refresh on page 1 with 10 rows leaves 10 rows; a later
                        // load-more on page 2 with 10 rows appends them, for 20.
                        if(refresh) {
                            items.clear();
                        }
                        refresh=true;
                        items.addAll(redbagrecordS.list);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_redbag_record;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("我的收益");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<RedbagrecordS.ListBean,BaseViewHolder>(R.layout.item_redbag_record,items) {
            @Override
            protected void convert(BaseViewHolder helper, RedbagrecordS.ListBean item) {
                // The adv column is advDiscipleProfit plus advDiscipleSonProfit, and the br column
                // is the two br values added. The last column adds all four, so it equals the
                // other two columns together.
                helper.setText(R.id.tv_day,item.day)
                        .setText(R.id.tv_adv_profit,String.format(getResources().getString(R.string.money_format), item.advDiscipleProfit+item.advDiscipleSonProfit))
                        .setText(R.id.tv_br_profit,String.format(getResources().getString(R.string.money_format), item.brDiscipleProfit+item.brDiscipleSonProfit))
                        .setText(R.id.tv_sum_profit,String.format(getResources().getString(R.string.money_format), item.advDiscipleProfit+item.advDiscipleSonProfit+item.brDiscipleProfit+item.brDiscipleSonProfit));
            }
        };
        rv.setAdapter(adapter);

        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getContext()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                // A pull up asks for the next page and marks the reply to be appended; if it
                // fails, onError moves page back.
                page++;
                refresh =false;
                loadData();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and replaces the rows.
                page=1;
                refresh=true;
                loadData();
            }
        });
        loadData();
    }
}
