/*
 * Listens for a GDT reward video tied to an AlertDialog. When the video is cached while that
 * dialog is still showing, the dialog is dismissed and the ad held in AdManager.gdtRewardAd is
 * shown and then cleared. Show, click, completion and close go to AdManager.callback and
 * reportAdEvent with codes 0, 1, 3 and 2. Both onReward and onVideoComplete set
 * AdManager.rewardCompleted.
 */
package app.ads;

import android.app.AlertDialog;

import com.lanmevik.salaryman.parse.AdvItem;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardHandler implements RewardVideoADListener {
    public final AlertDialog dialog;
    public final AdvItem advItem;
    public final AdCallback callback;

    public GdtRewardHandler(AlertDialog dialog, AdvItem item, AdCallback callback) {
        this.dialog = dialog;
        this.advItem = item;
        this.callback = callback;
    }

    @Override public void onADLoad() {}

    @Override
    public void onVideoCached() {
        // If the dialog is already closed, the ad is neither shown nor cleared from AdManager.
        if (dialog.isShowing()) {
            dialog.dismiss();
            AdManager.gdtRewardAd.showAD();
            AdManager.gdtRewardAd = null;
        }
    }

    @Override public void onADShow() {
        AdManager.callback.onAdEvent(0, "");
        AdManager.reportAdEvent(advItem, 0);
    }

    @Override public void onADExpose() {}

    @Override
    public void onReward(Map<String, Object> map) {
        AdManager.rewardCompleted = true;
    }

    @Override
    public void onADClick() {
        AdManager.callback.onAdEvent(1, "");
        AdManager.reportAdEvent(advItem, 1);
    }

    @Override
    public void onVideoComplete() {
        AdManager.callback.onAdEvent(3, "");
        AdManager.reportAdEvent(advItem, 3);
        AdManager.rewardCompleted = true;
    }

    @Override
    public void onADClose() {
        AdManager.callback.onAdEvent(2, "");
        AdManager.reportAdEvent(advItem, 2);
    }

    @Override
    public void onError(AdError error) {
        // Errors report code 5 through the callback passed to the constructor, while the other
        // events use AdManager.callback.
        callback.onAdEvent(5, "");
        AdManager.reportAdEvent(advItem, 5);
    }
}
