/*
 * Manages a single loading dialog for a page. The dialog is built lazily and is shown or hidden
 * either by direct calls or by messages posted to this Handler: what 1 shows it and what 2
 * dismisses it. The context is held weakly, and the dialog is built only while that context still
 * exists. Cancelling the dialog, when cancelable allows it, forwards to the optional
 * CancelCallback. dismissDialog casts the context to Activity, so the context passed in must be an
 * Activity.
 */
package com.melvotia.hcsj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.melvotia.hcsj.R;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 作用：加载对话框
 */
public class LoadingDialogHandler extends Handler {

    /**
     * Last value read from contextRef; it becomes null once the page has been collected.
     */
    private Context context;
    /**
     * Weak, so a handler that outlives the page does not keep it in memory; it is re-read on every
     * show and every dismiss.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Created on the first successful show and reused until a completed dismiss sets it back to
     * null.
     */
    private Dialog dialog = null;
    private CancelCallback cancelListener = null;
    private boolean cancelable;


    public LoadingDialogHandler(Context context, CancelCallback cancelListener, boolean cancelable) {
        this.contextRef = new WeakReference<Context>(context);
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        if (dialog == null) {
            context = contextRef.get();
            if (context == null) return; // the page is gone: nothing to show on
            dialog = new Dialog(context, R.style.BaseDialogStyles);
            View llLayout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            // Touching outside never closes the dialog; whether back cancels it depends on the
            // cancelable flag.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.setContentView(llLayout);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(final DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
        }
        // Shows only when the dialog is not already visible.
        if (!dialog.isShowing() && context != null) {
            dialog.show();
        }
    }


    public void show() {
        showDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are handled in posting order on this handler's thread, so posting 1 and then 2
        // shows the dialog and then hides it.
        switch (msg.what) {
            case 1:
                showDialog();
                break;

            case 2:
                dismissDialog();
                break;
            default:
                break;
        }

    }

    /**
     * 取消对话框
     */
    public void dismissDialog() {
        // When the dialog is absent or hidden, nothing else happens and an existing dialog is kept
        // for the next show.
        context = contextRef.get();
        if (dialog != null && dialog.isShowing()) {
            // The context must be an Activity here. Once it is destroyed, nothing is dismissed
            // and the dialog field is kept.
            if (!((Activity) context).isDestroyed()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
