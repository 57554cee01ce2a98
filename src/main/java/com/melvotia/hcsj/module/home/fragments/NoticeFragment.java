/*
 * Shows paged notices from getNotice in a RecyclerView inside a SpringView that offers
 * pull-to-refresh and load-more, and each row shows a title, a mark and an update time. The
 * listener sets the shared page and refresh fields before it calls loadData, which sends page. The
 * callbacks use refresh to replace or append rows in items, the list the adapter also holds. An
 * item decoration spaces the rows evenly and leaves no gap above the first row or below the last.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.melvotia.hcsj.model.entity.Notice;
import com.melvotia.hcsj.util.DensityUtil;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeFragment extends BaseTitleFragment {
    private ArrayList<Notice.NoticesBean> items = new ArrayList<>();
    private BaseQuickAdapter adapter;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.spring_view)
    SpringView springView;
    int page = 1;
    /**
     * True makes the next successful reply replace items; only a load-more sets it false, and both
     * callbacks set it back to true.
     */
    boolean refresh = true;

    void loadData() {
        ApiService api = ApiManager.getInstance().getApi();
        Map<String, Object> params = new HashMap<String, Object>() {{
            put("page", page);
        }};
        AppUtils.signParams(params);
        addSubscribe(api.getNotice(params).compose(RxTransformers.unwrapResponse())
                .subscribe(new DialogSubscriber<Notice>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        springView.onFinishFreshAndLoad();
                        if (!refresh) { page--; refresh = true; } // a failed load-more is asked for again, and the next refresh replaces the rows
                    }

                    @Override
                    protected void onSuccess(Notice notice) {
                        springView.onFinishFreshAndLoad();
                        // On an empty reply the toast says no data on page 1 and no more on later
                        // pages; an empty first page on a refresh also clears the shown list.
                        if (notice.notices.size() == 0) {
                            AppUtils.showCenterToast(page == 1 ? "暂无数据" : "没有更多了");
                        }
                        if (refresh) {
                            items.clear();
                        }
                        refresh = true;
                        items.addAll(notice.notices);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView(View realContentView) {
        super.initView(realContentView);
        setBackText("活动");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Notice.NoticesBean, BaseViewHolder>(R.layout.item_notice, items) {
            @Override
            protected void convert(BaseViewHolder helper, Notice.NoticesBean item) {
                helper.setText(R.id.title, item.title)
                        .setText(R.id.text, item.mark)
                        .setText(R.id.date, item.updatedAt);

            }
        };
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Pixel size of 15dp, worked out once when the decoration is created.
            private int spacing;

            {
                spacing = DensityUtil.dp2px(getContext(), 15);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets half the spacing above and below, so two neighbouring rows sit one
                // full spacing apart. Example: if 15dp gives 45px, each half is 22 by integer
                // division, and the gap is 44px.
                int pos = parent.getChildAdapterPosition(view);
                int countPos = parent.getAdapter().getItemCount() - 1;
                // The first row is tested first, so a single row (pos 0 and countPos 0) gets top 0
                // and a bottom of half the spacing.
                if (pos == 0) {
                    outRect.top = 0;
                    outRect.bottom = spacing / 2;
                } else if (pos == countPos) {
                    outRect.top = spacing / 2;
                    outRect.bottom = 0;
                } else {
                    outRect.top = spacing / 2;
                    outRect.bottom = spacing / 2;
                }
            }
        });

        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getContext()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                // Example: from page 2, load-more sends page 3; a failure puts page back to 2.
                page++;
                refresh = false;
                loadData();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and marks the reply to replace the rows.
                page = 1;
                refresh = true;
                loadData();
            }
        });
        // The first load sends whatever page holds, which is 1 for a new instance.
        loadData();
    }
}
