/*
 * Right-button action of the reward result dialog. It starts the whole reward-video flow again
 * with the same EarnJindouItem, activity and FinishListener taken from the original
 * AdvLoadCallback.
 */
package app.ads;

import android.view.View;

public class VideoClickListener implements View.OnClickListener {
  public final RewardResultCallback resultCallback;

  public VideoClickListener(final RewardResultCallback resultCallback){
    this.resultCallback = resultCallback;
  }

  @Override
  public void onClick(View v) {
    AdvLoadCallback loadCallback = resultCallback.rewardListener.loadCallback;
    AdManager.loadRewardVideo(loadCallback.item,loadCallback.activity,loadCallback.finishListener);
  }
}
