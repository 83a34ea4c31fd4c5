// Stand-in for the Pangle/CSJ ad SDK's TTAdConfig (not served); holds what the Builder was given.
package com.bytedance.sdk.openadsdk;

/**
 * Only customController and useTextureView are read, by this stub's TTAdSdk.init; appId, debug and
 * the other settings change nothing here, unlike the real SDK, which uses them.
 */
public class TTAdConfig {
    String appId;
    String appName;
    boolean useTextureView;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean debug;
    int[] directDownloadNetworkType;
    boolean supportMultiProcess;
    boolean asyncInit;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String v) { c.appId = v; return this; }
        public Builder useTextureView(boolean v) { c.useTextureView = v; return this; }
        public Builder appName(String v) { c.appName = v; return this; }
        public Builder titleBarTheme(int v) { c.titleBarTheme = v; return this; }
        public Builder allowShowNotify(boolean v) { c.allowShowNotify = v; return this; }
        public Builder debug(boolean v) { c.debug = v; return this; }
        public Builder directDownloadNetworkType(int... v) { c.directDownloadNetworkType = v; return this; }
        public Builder supportMultiProcess(boolean v) { c.supportMultiProcess = v; return this; }
        public Builder asyncInit(boolean v) { c.asyncInit = v; return this; }
        public Builder customController(TTCustomController v) { c.customController = v; return this; }

        public TTAdConfig build() {
            return c;
        }
    }
}
