/*
 * Decides the outcome of a reward video when it closes. Only flag 2 matters, and
 * AdManager.rewardCompleted chooses between a toast saying no reward is given and a claim request
 * whose reply goes to RewardResultCallback.
 */
package app.ads;

import android.widget.Toast;

import com.lanmevik.salaryman.parse.Common_parse;

import java.util.HashMap;

import app.net.ApiClient;

public class RewardAdListener implements AdCallback {
  public final AdvLoadCallback loadCallback;
  @Override
  public void onAdEvent(int flag, String msg) {
    if (flag == 2) {// 关闭
      if (!AdManager.rewardCompleted) {
        Toast.makeText(loadCallback.activity, "没有完整看完广告，无奖励", Toast.LENGTH_LONG).show();
      } else {
        returnJindouToServer();
      }
    }
  }

  public RewardAdListener(final AdvLoadCallback loadCallback){
    this.loadCallback = loadCallback;
  }

  private void returnJindouToServer() {
    HashMap<String, String> params = new HashMap<>();
    // The claim sends the EarnJindouItem's type. RewardResultCallback may change that type
    // afterwards for later claims.
    params.put("type", loadCallback.item.type+"");
    ApiClient apiClient = new ApiClient(new RewardResultCallback(this), Common_parse.class);
    apiClient.endpoint = "type_tojindou.php";
    apiClient.params = params;
    apiClient.send();
  }
}
