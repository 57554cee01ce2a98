package com.melvotia.hcsj.ad;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.q;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;

/**
 * 下载进度监听
 */
class DownloadProgressListener implements q {
    /**
     * Gives access to the owning callback's activity and one-shot flag.
     */
    final RewardAdCallback callback;

    DownloadProgressListener(RewardAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first progress report shows a toast; later ones stay silent until l() resets
        // the flag.
        if (!callback.notifiedFlag[0]) {
            callback.notifiedFlag[0] = true;
            ToastUtil.showToast(callback.activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void b(long totalBytes, long currBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
    }

    @Override
    public void c(long totalBytes, long currBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
    }

    @Override
    public void l() {
        // Clears the flag so that the next progress report shows a toast again.
        callback.notifiedFlag[0] = false;
    }

    @Override
    public void a(long totalBytes, String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
    }

    @Override
    public void a(String fileName, String appName) {
        ToastUtil.showToast(callback.activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
    }
}
