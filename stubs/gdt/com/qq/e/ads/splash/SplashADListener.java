// Stand-in for the GDT ad SDK's SplashADListener (not served).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADPresent();

    void onADLoaded(long expireTimestamp);

    void onADDismissed();

    void onNoAD(AdError error);

    void onADExposure();

    void onADTick(long millisUntilFinished);
}
