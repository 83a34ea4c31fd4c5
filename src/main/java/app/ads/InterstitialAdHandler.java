/*
 * Listens for a GDT unified interstitial ad and shows it full screen on the stored Activity once
 * its video is cached. Exposure, click, close and no-ad events go to AdManager.callback and
 * AdManager.reportAdEvent for the given AdvItem with codes 0, 1, 2 and 5. The remaining callbacks
 * do nothing.
 */
package app.ads;

import android.app.Activity;

import com.lanmevik.salaryman.parse.AdvItem;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdHandler implements UnifiedInterstitialADListener {
    public final Activity activity;
    public final AdvItem advItem;

    public InterstitialAdHandler(Activity activity, AdvItem item) {
        this.activity = activity;
        this.advItem = item;
    }

    @Override public void onADReceive() {}

    @Override public void onVideoCached() {
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.showFullScreenAD(activity);
        }
        // The field is cleared even when it is already null, so a repeated cache callback finds
        // null and shows nothing.
        AdManager.interstitialAd = null;
    }

    @Override
    public void onADExposure() {
        AdManager.callback.onAdEvent(0, "");
        AdManager.reportAdEvent(advItem, 0);
    }

    @Override
    public void onADClicked() {
        AdManager.callback.onAdEvent(1, "");
        AdManager.reportAdEvent(advItem, 1);
    }

    @Override public void onADOpened() {}

    @Override
    public void onADClosed() {
        AdManager.callback.onAdEvent(2, "");
        AdManager.reportAdEvent(advItem, 2);
    }

    @Override public void onADLeftApplication() {}
    @Override public void onRenderSuccess() {}
    @Override public void onRenderFail() {}

    @Override
    public void onNoAD(AdError error) {
        AdManager.callback.onAdEvent(5, "");
        AdManager.reportAdEvent(advItem, 5);
    }
}
