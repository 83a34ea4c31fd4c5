/*
 * Handles a Common_parse reply by driving a TextView used as a button. When miaoshu_djs is
 * positive, the label shows a seconds countdown, and the view is enabled with the btn background
 * only after the countdown ends. Otherwise the view is enabled at once.
 */
package app.share;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.net.ResultCallback;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.KeyValue;

public class RewardTextCallback implements ResultCallback {
    public final TextView textView;

    public RewardTextCallback(TextView textView) {
        this.textView=textView;
    }

    @Override
    public void onResult(Object data) {
        Common_parse parse = (Common_parse) data;
        if (parse.miaoshu_djs > 0) {
            // A KeyValue holds the counter because the anonymous timer needs a value it can
            // change, reached through a final reference.
            final KeyValue kv=new KeyValue();
            kv.id=parse.miaoshu_djs;
            textView.setText("完整看视频赚豆豆【" + kv.id + "】");

            // With miaoshu_djs 3, the timer runs for 3000 ms in 1000 ms steps and lowers the shown
            // number by one on each tick.
            new CountDownTimer(kv.id* 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    kv.id = kv.id - 1;
                    textView.setText("完整看视频赚豆豆【" + kv.id + "】");
                }

                @Override
                public void onFinish() {
                    textView.setText("完整看视频赚豆豆");
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.btn);
                }
            }.start();
        } else {
            textView.setText("完整看视频赚豆豆");
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.btn);
        }
    }
}
