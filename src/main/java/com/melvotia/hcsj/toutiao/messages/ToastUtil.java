/*
 * Both overloads ignore their arguments, including null ones, and return at once.
 */
package com.melvotia.hcsj.toutiao.messages;

import android.content.Context;

/** Toast display is disabled; these methods do nothing. */
public final class ToastUtil {

    public static void showToast(Context context,String content) {
    }

    public static void showToast(Context context, String content, int style) {
    }
}
