// Stands in for the ad SDK's app download listener.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    /** Nothing is downloading. */
    void onIdle();

    /** Downloading. */
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    /** Download failed. */
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    /** Download paused. */
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    /** Download finished. */
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    /** App installed. */
    void onInstalled(String fileName, String appName);
}
