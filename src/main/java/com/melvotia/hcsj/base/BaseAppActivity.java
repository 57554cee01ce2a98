/*
 * Activity base that adds a CompositeSubscription owning the screen's Rx subscriptions:
 * addSubscribe collects them, and onDestroy unsubscribes them all and unregisters from the
 * application object.
 */
package com.melvotia.hcsj.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melvotia.hcsj.App;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppActivity extends BaseActivity {

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Must be called before onDestroy, because unSubscribe sets the container to null afterwards.
     */
    public void addSubscribe(Subscription subscriber) {

        compositeSubscription.add(subscriber);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate, which has already called register with this activity.
        App.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe();
        App.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onReceiveExitMsg() {
    }

    public class ExitBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        // The null check makes repeated calls do nothing after the first.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
