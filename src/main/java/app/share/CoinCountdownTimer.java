/*
 * CountDownTimer that counts a number in a TextView down by one per tick, with keyValue.id as the
 * counter, and when it finishes hides the text and shows the image.
 */
package app.share;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevik.salaryman.parse.KeyValue;

public class CoinCountdownTimer extends CountDownTimer {
    public final KeyValue keyValue;
    public final TextView textView;
    public final ImageView imageView;

    public CoinCountdownTimer(long millisInFuture, long countDownInterval,KeyValue keyValue,TextView textView,ImageView imageView) {
        super(millisInFuture, countDownInterval);
        this.keyValue=keyValue;
        this.textView=textView;
        this.imageView=imageView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented on each tick rather than worked out from millisUntilFinished,
        // so what is shown depends on the starting id and on how many ticks fire.
        keyValue.id = keyValue.id-1;
        textView.setText("" + keyValue.id);
    }
    @Override
    public void onFinish() {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }
}
