/*
 * Receives the reply to the claim confirmed in ProfitFragment's prompt and, on success, reloads
 * the profit page through the owning fragment; the context is handed to DialogSubscriber.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.content.Context;

import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;

class ProfitClaimSubscriber extends DialogSubscriber<BaseString> {
    final ProfitFragment.ProfitDataSubscriber profitDataSubscriber;

    ProfitClaimSubscriber(ProfitFragment.ProfitDataSubscriber profitDataSubscriber, Context context) {
        super(context);
        this.profitDataSubscriber = profitDataSubscriber;
    }

    @Override
    protected void onSuccess(BaseString baseString) {
        profitDataSubscriber.outer.loadProfitData();
    }
}
