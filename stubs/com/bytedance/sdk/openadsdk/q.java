// Stands in for the ad SDK's app download listener.
package com.bytedance.sdk.openadsdk;

public interface q {
    /** Nothing is downloading. */
    void l();

    /** Downloading. */
    void a(long totalBytes, long currBytes, String fileName, String appName);

    /** Download failed. */
    void b(long totalBytes, long currBytes, String fileName, String appName);

    /** Download paused. */
    void c(long totalBytes, long currBytes, String fileName, String appName);

    /** Download finished. */
    void a(long totalBytes, String fileName, String appName);

    /** App installed. */
    void a(String fileName, String appName);
}
