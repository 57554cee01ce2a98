/*
 * Shows a paged list of money-log rows from findHistory in a RecyclerView inside a SpringView that
 * offers pull-to-refresh and load-more. The page and refresh fields are shared state: the
 * SpringView listener sets them, loadData sends page, and the callbacks read refresh to choose
 * between replacing and appending the rows in items. The adapter holds that same items list, so
 * the callbacks only change the list and then call notifyDataSetChanged. Only rows whose operate
 * is 2 open a detail fragment.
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
import com.melvotia.hcsj.model.entity.FindHistoryS;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoneyLogFragment extends BaseTitleFragment{

    /**
     * Handed to the adapter by reference; only onSuccess changes it.
     */
    private ArrayList<FindHistoryS.HistoryBean> items = new ArrayList<>();
    private BaseQuickAdapter adapter;

    public static MoneyLogFragment newInstance() {
        return new MoneyLogFragment();
    }

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.spring_view)
    SpringView springView;
    int page = 1;
    /**
     * True makes the next successful reply replace items; onLoadmore sets it false for one request
     * and onSuccess sets it back.
     */
    boolean refresh =true;

    void loadData() {
        ApiService api = ApiManager.getInstance().getApi();
        // The map takes page as it is when loadData runs, so the listener must change page before
        // calling.
        Map<String,Object> params = new HashMap<String,Object>() {{
            put("page",page);
        }};
        AppUtils.signParams(params);
        addSubscribe( api.findHistory(params).compose(RxTransformers.unwrapResponse())
                .subscribe(new DialogSubscriber<FindHistoryS>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        springView.onFinishFreshAndLoad();
                        if (!refresh) { page--; refresh = true; } // a failed load-more is asked for again, and the next refresh replaces the rows
                    }

                    @Override
                    protected void onSuccess(FindHistoryS findHistoryS) {
                        springView.onFinishFreshAndLoad();
                        // An empty reply shows a "no data" toast on page 1 and a "no more" toast
                        // on later pages; a refresh still clears the list, so an empty first page
                        // empties the view.
                        if (findHistoryS.history.size()==0) {
                            AppUtils.showCenterToast(page==1?"暂无数据":"没有更多了");
                        }
                        if(refresh) {
                            items.clear();
                        }
                        refresh=true;
                        items.addAll(findHistoryS.history);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_money_log;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("零钱记录");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<FindHistoryS.HistoryBean,BaseViewHolder>(R.layout.item_money_log,items) {
            @Override
            protected void convert(BaseViewHolder helper, FindHistoryS.HistoryBean item) {
                helper.setText(R.id.tv_description,item.description)
                        .setText(R.id.tv_created_at,item.createdAt)
                        .setText(R.id.tv_money,item.moneyTitle)
                        .setOnClickListener(R.id.rl,v->{
                            if (item.operate==2) {
                                // The chosen row goes to MoneyLogDetailFragment through its static
                                // historyItem field, which is set before that fragment is created
                                // and added; rows with other operate values ignore the click.
                                MoneyLogDetailFragment.historyItem=item;
                                addFragment(MoneyLogDetailFragment.newInstance());
                            }
                        });
            }
        };
        rv.setAdapter(adapter);

        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getContext()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                    // Example: from page 2, a pull up makes page 3 and sends it; if that fails,
                    // onError moves page back to 2.
                    page++;
                    refresh =false;
                    loadData();
            }

            @Override
            public void onRefresh() {
                page=1;
                refresh=true;
                loadData();
            }
        });
        page = 1; // a view rebuilt on coming back lists from the first page again
        loadData();
    }
}
