// Stand-in for the Pangle/CSJ ad SDK's AdSlot (not served); holds what the Builder was given.
package com.bytedance.sdk.openadsdk;

/**
 * Holds the builder's values in package fields only, with no checks; the real AdSlot exposes them
 * through public getters such as getCodeId.
 */
public class AdSlot {
    String codeId;
    int imgWidth, imgHeight;
    String rewardName;
    int rewardAmount;
    float expressWidth, expressHeight;
    String userId;
    String mediaExtra;
    int orientation;
    boolean supportDeepLink;
    int adCount = 1;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder setImageAcceptedSize(int w, int h) { s.imgWidth = w; s.imgHeight = h; return this; }
        public Builder setRewardName(String v) { s.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { s.rewardAmount = v; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }
        public Builder setUserID(String v) { s.userId = v; return this; }
        public Builder setMediaExtra(String v) { s.mediaExtra = v; return this; }
        public Builder setOrientation(int v) { s.orientation = v; return this; }
        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }
        public Builder setAdCount(int v) { s.adCount = v; return this; }

        public AdSlot build() {
            return s;
        }
    }
}
