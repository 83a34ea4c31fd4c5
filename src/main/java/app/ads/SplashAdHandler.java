/*
 * Passes GDT splash ad events to the given AdCallback and to AdManager.reportAdEvent for the
 * AdvItem. It sends code 1 on click, 0 when the ad is presented, 2 on dismiss and 5 when no ad is
 * available, and the other callbacks do nothing.
 */
package app.ads;

import android.util.Log;

import com.lanmevik.salaryman.parse.AdvItem;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdHandler implements SplashADListener {
    public final AdCallback callback;
    public final AdvItem advItem;

    public SplashAdHandler(AdCallback callback, AdvItem item) {
        this.callback = callback;
        this.advItem = item;
    }

    @Override public void onADClicked() {
        callback.onAdEvent(1, "");
        AdManager.reportAdEvent(advItem, 1);
    }

    @Override public void onADPresent() {
        callback.onAdEvent(0, "");
        AdManager.reportAdEvent(advItem, 0);
    }

    @Override public void onADLoaded(long expireTimestamp) {}

    @Override public void onADDismissed() {
        callback.onAdEvent(2, " 广告关闭");
        AdManager.reportAdEvent(advItem, 2);
        Log.e("advutil", "优量汇 adv close");
    }

    @Override public void onNoAD(AdError adError) {
        // The no-ad case passes the SDK error message to the callback; the numeric error code goes
        // only to the log, next to the message.
        callback.onAdEvent(5, adError.getErrorMsg());
        AdManager.reportAdEvent(advItem, 5);
        Log.e("advutil", adError.getErrorCode() + "========" + adError.getErrorMsg());
    }

    @Override public void onADExposure() {}
    @Override public void onADTick(long millisUntilFinished) {}
}
