// Stands in for the ad SDK's ad request (AdSlot) and its builder.
package com.bytedance.sdk.openadsdk;

public class a_2 {
    String codeId;
    boolean supportDeepLink;
    int adCount = 1;
    int imageWidth;
    int imageHeight;
    float expressWidth;
    float expressHeight;
    String userId;
    int rewardAmount;
    String rewardName;
    String mediaExtra;
    int orientation;

    public static class b_2 {
        private final a_2 slot = new a_2();

        public b_2 a(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public b_2 a(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public b_2 a(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public b_2 a(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        /** Size of an express ad's view, in dp. */
        public b_2 a(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public b_2 b(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public b_2 c(String userId) {
            slot.userId = userId;
            return this;
        }

        public b_2 c(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public b_2 d(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public b_2 d(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public a_2 a() {
            return slot;
        }
    }
}
