package com.melvotia.hcsj.dialog;

/**
 * 取消加载回调接口
 */

public interface CancelCallback {
    /**
     * 取消加载对话框
     */
    void onCancel();
}
