/*
 * Left-button action of the reward result dialog. It opens QiangHongbaoActivity from the activity
 * that first asked for the reward video, reached through RewardResultCallback, then
 * RewardAdListener, then AdvLoadCallback.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class HongbaoClickListener implements View.OnClickListener {
  public final RewardResultCallback resultCallback;

  public HongbaoClickListener(final RewardResultCallback resultCallback){
    this.resultCallback = resultCallback;
  }

  @Override
  public void onClick(View v) {
    resultCallback.rewardListener.loadCallback.activity.startActivity(new Intent(resultCallback.rewardListener.loadCallback.activity, QiangHongbaoActivity.class));
  }
}
