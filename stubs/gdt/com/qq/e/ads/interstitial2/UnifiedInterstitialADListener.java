// Stand-in for the GDT ad SDK's UnifiedInterstitialADListener (not served).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onADExposure();

    void onADClicked();

    void onADOpened();

    void onADClosed();

    void onADLeftApplication();

    void onRenderSuccess();

    void onRenderFail();

    void onNoAD(AdError error);
}
