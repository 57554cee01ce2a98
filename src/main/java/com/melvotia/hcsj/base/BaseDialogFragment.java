/*
 * Dialog fragment base that owns a CompositeSubscription and unsubscribes it when its view is
 * destroyed.
 */
package com.melvotia.hcsj.base;

import android.support.v4.app.DialogFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment {

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unSubscribe();
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            // Nulling makes later calls do nothing.
            compositeSubscription = null;
        }
    }

}
