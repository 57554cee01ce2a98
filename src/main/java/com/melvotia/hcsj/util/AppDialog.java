/*
 * Builds and shows the app's styled dialogs. Each static show method inflates a layout and passes
 * it to showDialog, which creates an AppDialog, allows closing by back key and outside touch, sets
 * the view and shows it. The method then binds the layout's buttons so that each click first
 * dismisses the dialog and then runs the caller's Runnable for that button. Callbacks are matched
 * by their position in the varargs array. Every AppDialog hides the soft keyboard when it is
 * dismissed, which needs the context to be an Activity.
 */
package com.melvotia.hcsj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.common.AppUtils;

/**
 * Dialog fixed to R.style.AppDialogStyle whose constructor installs the keyboard-hiding dismiss
 * listener; calling setOnDismissListener again on a returned dialog replaces that listener, so the
 * keyboard would no longer be hidden.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context, R.style.AppDialogStyle);
        //窗口消失时隐藏软键盘
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The cast throws ClassCastException when the dialog was built with a non-Activity
                // context such as the application context; showDialog passes the caller's context
                // straight through to here.
                Activity activity = (Activity)context;
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hides the keyboard using the activity window's token; 0 passes no extra hide
                    // flags.
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    /**
     *  确认对话框
     * @param context 上下文
     * @param runnables 事件
     */
    public static Dialog showConfirmDialog(Context context, Runnable... runnables){
        // The layout is inflated with the application context and no parent, while the dialog
        // itself uses the caller's context.
        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.dialog_confirm, null);
        // The dialog is already visible when the click handlers below are bound.
        final Dialog dialog = showDialog(context, view, true, true);

        //确认点击事件
        AppUtils.bindClick(view, R.id.ok, () -> {
            dialog.dismiss();
            // Callers must pass two non-null runnables: index 0 runs on OK and index 1 on cancel;
            // a missing entry throws only when its button is tapped.
            runnables[0].run();
        });

        //取消点击事件
        AppUtils.bindClick(view, R.id.cancel, () -> {
            dialog.dismiss();
            runnables[1].run();
        });

        //返回按钮点击事件
        AppUtils.bindClick(view, R.id.btn_back, () -> {
            // Back only dismisses; no callback runs.
            dialog.dismiss();
        });

        return dialog;
    }


    /**
     * 对话框提示框
     * @param context 关联的当前类对象
     * @param clickEvents 点击事件回调
     * @return 返回Dialog对象
     */
    public static Dialog showPromptDialog(Context context, Runnable... clickEvents){

        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.dialog_prompt, null);
        final Dialog dialog = showDialog(context,view,true,true);

        //我知道了的点击事件
        AppUtils.bindClick(view, R.id.sure, () -> {
            dialog.dismiss();
            // Each callback here is optional: with clickEvents = {a}, tapping sure runs a, while
            // the close button only dismisses because length 1 is less than 2.
            if (clickEvents != null && clickEvents.length >= 1 && clickEvents[0] != null) {
                clickEvents[0].run();
            }
        });

        //关闭按钮点击事件
        AppUtils.bindClick(view, R.id.btn_back, () -> {
            dialog.dismiss();
            if (clickEvents != null && clickEvents.length >= 2 && clickEvents[1] != null) {
                clickEvents[1].run();
            }
        });

        return dialog;
    }


    /**
     * 警告框
     * @param context 当前上下文
     * @param clickEvents 事件回调
     * @return dialog对象
     */
    public static Dialog showAlertDialog(Context context, Runnable... clickEvents){

        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.dialog_alert, null);
        final Dialog dialog = showDialog(context,view,true,true);

        //确定的点击事件
        AppUtils.bindClick(view, R.id.sure, () -> {
            dialog.dismiss();
            if (clickEvents != null && clickEvents.length >= 1 && clickEvents[0] != null) {
                clickEvents[0].run();
            }
        });

        //返回按钮点击事件
        AppUtils.bindClick(view, R.id.btn_back, () -> {
            dialog.dismiss();
            if (clickEvents != null && clickEvents.length >= 2 && clickEvents[1] != null) {
                clickEvents[1].run();
            }
        });

        return dialog;

    }

    /**
     * 带字符串的警告框
     * @param context 上下文
     * @param alertInfo 提示信息
     * @param runnables 事件
     * @return dialog
     */
    public static Dialog showAlertDialogWithMessage(Context context, String alertInfo, Runnable... runnables){

        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.dialog_alert_message, null);
        final Dialog dialog = showDialog(context,view,true,true);

        // A null or empty alertInfo keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(alertInfo)){
            AppUtils.setTextById(view, R.id.text, alertInfo);
        }

        //确定按钮
        AppUtils.bindClick(view, R.id.sure, () -> {
            dialog.dismiss();
            if (runnables != null && runnables.length >= 1 && runnables[0] != null) {
                runnables[0].run();
            }

        });

        AppUtils.bindClick(view, R.id.btn_back, () -> {
            dialog.dismiss();
            if (runnables!= null && runnables.length >= 2 && runnables[1] != null) {
                runnables[1].run();
            }
        });

        return dialog;
    }



    /**
     * 可选择的确认框
     * @param context 上下文
     * @param alertInfo 提示文字
     * @param runnables 点击事件
     * @return Dialog对象
     */
    public static Dialog showConfirmDialogWithMessage(Context context, String alertInfo, Runnable... runnables){

        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.dialog_confirm_message, null);
        final Dialog dialog = showDialog(context,view,true,true);

        // Same rule as the alert variant: empty text leaves the layout's default message.
        if (!TextUtils.isEmpty(alertInfo)){
            AppUtils.setTextById(view, R.id.text, alertInfo);
        }

        //确定按钮
        AppUtils.bindClick(view, R.id.sure, () -> {
            dialog.dismiss();
            if (runnables != null && runnables.length >= 1 && runnables[0] != null) {
                runnables[0].run();
            }

        });

        AppUtils.bindClick(view, R.id.btn_back, () -> {
            dialog.dismiss();
            if (runnables!= null && runnables.length >= 2 && runnables[1] != null) {
                runnables[1].run();
            }
        });

        return dialog;
    }

    /**
     * dialog显示封装
     * @param context 上下文对象
     * @param view 对话框的View
     * @param cancelable 是否允许返回键退出
     * @param canceledOnTouchOutside 是否允许点击dialog外围退出
     */
    public static Dialog showDialog(Context context,View view, boolean cancelable, boolean canceledOnTouchOutside){
        // Creating an AppDialog rather than a plain Dialog is what brings in the keyboard-hiding
        // listener.
        Dialog dialog = new AppDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(view);
        // show() runs before returning, so every caller gets a dialog that is already on screen.
        dialog.show();
        return dialog;
    }



}
