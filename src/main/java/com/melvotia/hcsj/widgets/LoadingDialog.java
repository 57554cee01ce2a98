/*
 * A loading dialog with the app's dialog style. It can be cancelled only when cancelable is true,
 * and a touch outside never cancels it.
 */
package com.melvotia.hcsj.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.melvotia.hcsj.R;

/**
 * 加载中对话框，msg为空时显示布局里的默认文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg, boolean cancelable) {
        super(context, R.style.BaseDialogStyles);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) findViewById(R.id.text)).setText(msg);
        }
    }
}
