// Stands in for the ad SDK's init settings and their builder.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /** The settings (app id and name, display, downloads) steer the real SDK; the stand-in fetches and
     * downloads nothing, so it keeps none of them. */
    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String value) {
            return this;
        }

        public Builder appName(String value) {
            return this;
        }

        public Builder titleBarTheme(int value) {
            return this;
        }

        public Builder directDownloadNetworkType(int... values) {
            return this;
        }

        public Builder allowShowNotify(boolean value) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean value) {
            return this;
        }

        public Builder debug(boolean value) {
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            return this;
        }

        public Builder useTextureView(boolean value) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
