/*
 * Subscriber that passes each item to onSuccess and shows a centred toast for some error types,
 * with no dialog and nothing to do on completion.
 */
package com.melvotia.hcsj.api.network.subscriber;

import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.util.network.NetworkUtil;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import java.io.IOException;

/**
 * <p>描述：统一处理网络和业务错误的Subscriber</p>
 */
public abstract class ErrorToastSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An HttpException shows nothing, and neither does any error outside the IOException,
        // ApiException and ClassCastException branches.
        if (e instanceof IOException) {
            boolean isConnected = NetworkUtil.isNetworkConnected(MyApp.getInstance());
            showErrorToast(isConnected ? "" : "");
        } else {
            if (e instanceof HttpException) {
                // 不处理
            } else if (e instanceof ApiException) {
                // An ApiException with code 71002 returns before any toast, so that case ends
                // silently.
                if (((ApiException) e).getErrorCode() == 71002){
                    return;
                }
                showErrorToast(e.getMessage());
            } else if (e instanceof ClassCastException) {
                showErrorToast("");
            }
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);


    protected void showErrorToast(String msg) {
        AppUtils.showCenterToast(msg);
    }
}
