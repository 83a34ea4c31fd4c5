// Stand-in for the GDT ad SDK's ServerSideVerificationOptions (not served); holds what the Builder was given.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    String customData;
    String userId;

    public static class Builder {
        private final ServerSideVerificationOptions o = new ServerSideVerificationOptions();

        public Builder setCustomData(String v) { o.customData = v; return this; }
        public Builder setUserId(String v) { o.userId = v; return this; }

        public ServerSideVerificationOptions build() {
            return o;
        }
    }
}
