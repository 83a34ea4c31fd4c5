/*
 * Handles the server reply to a reward claim. It shows any message as a toast and shows a custom
 * dialog when content is present, then calls the FinishListener if there is one. The dialog's
 * right button loads another reward video through VideoClickListener; its left button opens
 * QiangHongbaoActivity.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import app.net.ResultCallback;

public class RewardResultCallback implements ResultCallback {
  public final RewardAdListener rewardListener;

  public RewardResultCallback(final RewardAdListener rewardListener) { this.rewardListener = rewardListener; }

  @Override
  public void onResult(Object result) {
    Common_parse parse = (Common_parse) result;
    if (parse.message!=null && parse.message.length()>0) {
      Toast.makeText(rewardListener.loadCallback.activity, parse.message, Toast.LENGTH_LONG).show();
    }
    if (parse.content!=null && parse.content.length()>0) {
      DialogDIY dialogInfo = new DialogDIY();
      Activity act = rewardListener.loadCallback.activity;
      // When the user is already on QiangHongbaoActivity, the left button text is not set, though
      // its click handler is still attached.
      if (!(act instanceof QiangHongbaoActivity)) {
        dialogInfo.leftbtnstr = "豆豆抢红包";
      }
      // A type of -9 becomes 1 on the shared item, so a further video started from this dialog
      // claims with type 1.
      if (rewardListener.loadCallback.item.type == -9) {
        rewardListener.loadCallback.item.type = 1;
      }
      dialogInfo.rightbtnstr = "完整看视频赚豆豆";
      dialogInfo.content = parse.content;
      dialogInfo.gravity = Gravity.CENTER;
      dialogInfo.leftClick = new HongbaoClickListener(this);
      dialogInfo.rightClick = new VideoClickListener(this);
      DialogHelper.showDiyDialog(act, dialogInfo);
    }
    // Called whether or not the reply carried a message or content.
    if (rewardListener.loadCallback.finishListener != null) {
      rewardListener.loadCallback.finishListener.onFinish();
    }
  }
}
