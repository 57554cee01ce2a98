/*
 * Subscriber that shows a loading dialog from onStart until the stream completes or fails, turns
 * errors into centred toasts, and unsubscribes when the dialog reports a cancel. Items go to the
 * subclass through onSuccess, and the dialog handler is dropped after its first release.
 */
package com.melvotia.hcsj.api.network.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.dialog.CancelCallback;
import com.melvotia.hcsj.dialog.LoadingDialogHandler;
import com.melvotia.hcsj.util.network.NetworkUtil;

import retrofit2.adapter.rxjava.HttpException;

import java.io.IOException;

/**
 * <p>描述：带progress的subscriber</p>
 * 1 默认自动统一管理了进度框的显示和隐藏
 * 2 自带统一了网络错误
 */
public abstract class DialogSubscriber<T> extends SilentSubscriber<T> implements CancelCallback {

    private LoadingDialogHandler progressDialog;

    public DialogSubscriber(Context context) {
        // The handler receives this subscriber as its CancelCallback, which is how onCancel is
        // reached.
        progressDialog = new LoadingDialogHandler(context, this, true);
    }

    /**
     * Nulling the handler makes a second release, such as onCompleted after onError, do nothing.
     */
    private void releaseDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onCompleted() {
        releaseDialog();
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // IOException reports code -1, ApiException reports its own code and message, and
        // HttpException shows no toast; every branch still ends by releasing the dialog.
        if (e instanceof IOException) {
            boolean isConnected = NetworkUtil.isNetworkConnected(MyApp.getInstance());
            showError(-1, isConnected ? "" : "");
        } else {
            if (e instanceof HttpException) {
                // 不处理
            } else if (e instanceof ApiException) {
                showError(((ApiException) e).getErrorCode(), e.getMessage());
            } else if (e instanceof ClassCastException) {
                showError(-1, "");
            } else {
                showError(-1, "");
            }
        }
        releaseDialog();
    }

    @Override
    public void onNext(T t) {
        // The parent onNext does nothing, so onSuccess is the only handling of each item.
        super.onNext(t);
        onSuccess(t);
    }

    @Override
    public void onStart() {
        super.onStart();
        showProgress();
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onCancel() {
        // The check avoids unsubscribing a second time when the stream has already ended.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    protected void showError(int errorCode, String errorMsg) {
        if (errorMsg.contains("")){
            // The network-error toast is posted through a main-looper Handler, so it runs on the
            // UI thread whatever thread delivered the error.
            new Handler(Looper.getMainLooper()).post(() -> {
                AppUtils.showCenterToast(App.getInstance().getContext().getString(R.string.error_network));
            });
            return;
        }
        AppUtils.showCenterToast(errorMsg);
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

}
