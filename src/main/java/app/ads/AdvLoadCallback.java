/*
 * Receives the server's reward-ad list and starts the first item through AdManager.showAd. It
 * wraps itself in a RewardAdListener so that the close event can later reach the activity, the
 * EarnJindouItem and the FinishListener stored here.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;

import app.callback.FinishListener;
import app.net.ResultCallback;

public class AdvLoadCallback implements ResultCallback {
  public final Activity activity;
  public final EarnJindouItem item;
  public final FinishListener finishListener;

  public AdvLoadCallback(final Activity activity,final EarnJindouItem item,final FinishListener finishListener){
    this.activity = activity;
    this.item = item;
    this.finishListener = finishListener;
  }

  @Override
  public void onResult(Object result) {
    Get_Adv_Pro_Parse parse = (Get_Adv_Pro_Parse) result;
    if (parse.list!=null && parse.list.size()>0) {
      AdvItem advItem = parse.list.get(0);
      // The reward-video branch of showAd never reads the container, so null is passed.
      AdManager.showAd(activity, null, advItem, new RewardAdListener(this));
    } else {
      // With a null or empty list, only a toast appears and the FinishListener is not called.
      Toast.makeText(activity, "无视频", Toast.LENGTH_LONG).show();
    }
  }
}
