/*
 * Handles a Common_parse reply for the held activity. A non-empty message is shown as a long
 * toast. A non-empty content opens a custom dialog whose left button starts a reward video for an
 * EarnJindouItem of type -9. In every case it ends by calling loadPageData, so the page reloads
 * whether or not a toast or dialog appeared.
 */
package app.ui.hongbao;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.DialogHelper;
import app.callback.FinishListener;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class ChapingResultCallback implements ResultCallback {
    public final QiangHongbaoActivity activity;
    @Override
    public void onResult(Object obj) {
        Common_parse parse= (Common_parse) obj;
        if (parse.message!=null&&parse.message.length()>0)
        {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
        // Message and content are checked separately, so one reply may give a toast, a dialog,
        // both, or neither.
        if (parse.content!=null&&parse.content.length()>0)
        {
            DialogDIY dialogDIY=new DialogDIY();
            dialogDIY.title="恭喜您";
            dialogDIY.content=parse.content;
            dialogDIY.leftbtnstr="完整看视频双倍豆豆";
            dialogDIY.leftClick=new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EarnJindouItem earnJindouItem = new EarnJindouItem();
                    // Type -9 is the only field set on the item handed to loadRewardVideo.
                    earnJindouItem.type = -9;

                    // This listener does nothing, so finishing the video does not reload the page
                    // from here.
                    FinishListener finishListener= new FinishListener() {
                        @Override
                        public void onFinish() {
                        }
                    };
                    AdManager.loadRewardVideo(earnJindouItem,activity,finishListener);
                }
            };
            DialogHelper.showDiyDialog(activity, dialogDIY);
        }
        activity.loadPageData();
    }

    public ChapingResultCallback(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
