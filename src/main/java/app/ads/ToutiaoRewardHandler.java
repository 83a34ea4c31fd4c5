/*
 * Handles a Bytedance reward video tied to an AlertDialog. A load error reports code 5, closes the
 * dialog and shows a retry toast. When the ad is cached, an interaction listener reports show as
 * 0, close as 2, completion as 3 and skip as 4, through AdManager.callback and reportAdEvent for
 * the AdvItem.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanmevik.salaryman.parse.AdvItem;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ToutiaoRewardHandler implements TTAdNative.RewardVideoAdListener {
    public final AdvItem advItem;
    public final AlertDialog dialog;
    public final Activity activity;

    public ToutiaoRewardHandler(AdvItem item, AlertDialog dialog, Activity activity) {
        this.advItem = item;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        AdManager.callback.onAdEvent(5, "");
        AdManager.reportAdEvent(advItem, 5);
        // The dialog is dismissed here so it does not stay open after a failed load.
        dialog.dismiss();
        DialogHelper.showToast(activity, "视频加载失败，请重试");
    }

    /**
     * Only the overload that receives the cached ad acts; the load callback and the cached
     * callback without an argument do nothing.
     */
    @Override public void onRewardVideoAdLoad(TTRewardVideoAd ad) {}
    @Override public void onRewardVideoCached() {}

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // The listener is set first, so an ad kept in AdManager.csjRewardAd when the dialog was
        // closed still reports and rewards when a later tap shows it. If the dialog is still up,
        // the ad is shown at once.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override public void onAdShow() {
                AdManager.callback.onAdEvent(0, "");
                AdManager.reportAdEvent(advItem, 0);
            }

            @Override public void onAdVideoBarClick() {}
            @Override public void onAdClose() {
                AdManager.callback.onAdEvent(2, "");
                AdManager.reportAdEvent(advItem, 2);
            }
            @Override public void onVideoError() {}

            @Override
            public void onVideoComplete() {
                AdManager.callback.onAdEvent(3, "");
                AdManager.reportAdEvent(advItem, 3);
                // The reward flag is set on video completion; onRewardVerify and onAdVideoBarClick
                // do nothing.
                AdManager.rewardCompleted = true;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {}

            @Override
            public void onSkippedVideo() {
                AdManager.callback.onAdEvent(4, "");
                AdManager.reportAdEvent(advItem, 4);
            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
            ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        } else {
            AdManager.csjRewardAd = ad;
        }
    }
}
