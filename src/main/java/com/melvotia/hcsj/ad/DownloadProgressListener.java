/*
 * Turns the ad SDK's app-download callbacks into long toasts on the activity held by
 * RewardAdCallback. It reads and writes that callback's shared notifiedFlag, so the progress toast
 * appears once per active download.
 */
package com.melvotia.hcsj.ad;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;

/**
 * 下载进度监听
 */
class DownloadProgressListener implements TTAppDownloadListener {
    /**
     * Supplies both the activity for the toasts and the flag array shared with showRewardAd.
     */
    final RewardAdCallback callback;

    DownloadProgressListener(RewardAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress report shows a toast; later ones stay silent until onIdle() resets
        // the flag.
        if (!callback.notifiedFlag[0]) {
            callback.notifiedFlag[0] = true;
            ToastUtil.showToast(callback.activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
        }
    }

    /**
     * Failure, pause, finish and install each toast on every call, unlike progress, which the flag
     * gates.
     */
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
    }

    @Override
    public void onIdle() {
        callback.notifiedFlag[0] = false;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
    }
}
