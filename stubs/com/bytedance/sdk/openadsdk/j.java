// Stands in for the ad SDK's init settings and their builder.
package com.bytedance.sdk.openadsdk;

public class j {
    /** The settings (app id and name, display, downloads) steer the real SDK; the stand-in fetches and
     * downloads nothing, so it keeps none of them. */
    public static class b_2 {
        private final j config = new j();

        public b_2 a(String value) {
            return this;
        }

        public b_2 b(String value) {
            return this;
        }

        public b_2 a(int... values) {
            return this;
        }

        public b_2 a(boolean value) {
            return this;
        }

        public b_2 b(boolean value) {
            return this;
        }

        public b_2 c(boolean value) {
            return this;
        }

        public b_2 d(boolean value) {
            return this;
        }

        public b_2 e(boolean value) {
            return this;
        }

        public j a() {
            return config;
        }
    }
}
