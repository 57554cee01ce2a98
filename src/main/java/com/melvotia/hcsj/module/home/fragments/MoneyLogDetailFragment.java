/*
 * Shows one record from the static historyItem in seven bound TextViews under a top bar with back
 * text. The binder fills the fields before initView runs.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.model.entity.FindHistoryS;

/**
 * Read-only detail view of one withdrawal record.
 */
public class MoneyLogDetailFragment extends BaseTitleFragment {

    /**
     * Package-private so the binder can assign it directly.
     */
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.tvRealNum)
    TextView tvRealNum;
    @Bind(R.id.tvRate)
    TextView tvRate;
    @Bind(R.id.tvTime1)
    TextView tvTime1;
    @Bind(R.id.tvTime2)
    TextView tvTime2;
    @Bind(R.id.tvNo)
    TextView tvNo;
    /**
     * Must be set before the fragment's view is created. initView reads it once, so later changes
     * do not show.
     */
    public static FindHistoryS.HistoryBean historyItem;

    public static MoneyLogDetailFragment newInstance() {
        return new MoneyLogDetailFragment();
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.top_bar_record_details;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setBackText("零钱明细");
        // A null historyItem throws here. Each value is shown as received, and only money gets the
        // 元 suffix.
        tvNum.setText(historyItem.originMoney);
        tvState.setText(historyItem.withdrawStateStringName);
        tvRealNum.setText(historyItem.money + "元");
        tvRate.setText(historyItem.transferFee);
        // createdAt and withdrawAt are shown as the stored strings, with no date formatting.
        tvTime1.setText(historyItem.createdAt);
        tvTime2.setText(historyItem.withdrawAt);
        tvNo.setText(historyItem.invoice);
    }
}
