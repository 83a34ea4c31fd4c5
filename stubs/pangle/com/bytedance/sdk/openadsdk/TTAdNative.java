// Stand-in for the Pangle/CSJ ad SDK's TTAdNative (not served); loads answer on the main thread, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads make no network request: each posts to the main thread and succeeds at once unless the
 * slot's code id is empty, unlike the real SDK, which fetches ads from its server and can fail for
 * other reasons.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    // The answer comes at once, so the timeout never runs out.
    public void loadSplashAd(final AdSlot slot, final SplashAdListener l, int timeout) {
        answer(slot, l, () -> l.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener l) {
        answer(slot, l, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener l) {
        answer(slot, l, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener l) {
        answer(slot, l, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            l.onNativeExpressAdLoad(ads);
        });
    }

    private static void answer(final AdSlot slot, final CommonListener l, final Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onError(40004, "code id is empty");
            } else {
                load.run();
            }
        });
    }
}
