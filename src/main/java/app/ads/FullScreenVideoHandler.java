/*
 * Listens for a Bytedance full-screen video ad and, once the ad arrives cached, attaches an
 * interaction listener and shows it on the stored Activity. Each ad event goes to two places: the
 * AdCallback given at construction, and AdManager.reportAdEvent with the same numeric code and the
 * AdvItem. The codes are 0 on show, 1 on bar click, 2 on close, 3 on video completion, 4 on skip
 * and 5 on load error.
 */
package app.ads;

import android.app.Activity;

import com.lanmevik.salaryman.parse.AdvItem;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoHandler implements TTAdNative.FullScreenVideoAdListener {
    public final AdCallback callback;
    public final AdvItem advItem;
    public final Activity activity;

    public FullScreenVideoHandler(AdCallback callback, AdvItem item, Activity activity) {
        this.callback = callback;
        this.advItem = item;
        this.activity = activity;
    }

    @Override public void onError(int code, String message) {
        // A load failure passes the SDK message on but not the numeric SDK error code.
        callback.onAdEvent(5, message);
        AdManager.reportAdEvent(advItem, 5);
    }

    /**
     * Nothing happens on load or on the cached callback without an argument; showing waits for the
     * overload that receives the cached ad.
     */
    @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {}
    @Override public void onFullScreenVideoCached() {}

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // A null cached ad shows a toast asking for the ad to be loaded first, and nothing is
        // reported.
        if (ad != null) {
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override public void onAdShow() {
                    callback.onAdEvent(0, "");
                    AdManager.reportAdEvent(advItem, 0);
                }

                @Override public void onAdVideoBarClick() {
                    callback.onAdEvent(1, "");
                    AdManager.reportAdEvent(advItem, 1);
                }

                @Override public void onSkippedVideo() {
                    callback.onAdEvent(4, "");
                    AdManager.reportAdEvent(advItem, 4);
                }

                @Override public void onVideoComplete() {
                    callback.onAdEvent(3, "");
                    AdManager.reportAdEvent(advItem, 3);
                }

                @Override public void onAdClose() {
                    callback.onAdEvent(2, "");
                    AdManager.reportAdEvent(advItem, 2);
                }
            });
            // The listener is attached before this call so that events from this showing reach it.
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            DialogHelper.showToast(activity, "请先加载广告");
        }
    }
}
