/*
 * Timer task that sends a message with what set to 1 to the activity's countdownHandler on each
 * run. The tick is therefore handled on the handler's thread, not on the timer thread.
 */
package app.ui.hongbao;

import android.os.Message;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import java.util.TimerTask;

public class TickTask extends TimerTask {
    public final QiangHongbaoActivity activity;
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.countdownHandler.sendMessage(message);
    }

    public TickTask(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
