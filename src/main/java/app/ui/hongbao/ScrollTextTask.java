/*
 * Timer task that makes the activity's topMarquee text blink and then turns it into a scrolling
 * marquee. Each run moves to the UI thread and flips the activity's shared marqueeShown flag
 * between transparent and white text. It counts passes in the activity's blinkCount. When
 * blinkCount is above 6, it cancels the timer and shows dataParse.scrba1 as a marquee.
 */
package app.ui.hongbao;

import android.graphics.Color;
import android.text.TextUtils;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollTextTask extends TimerTask {
    public final QiangHongbaoActivity activity;
    public final Timer timer;
    @Override
    public void run() {
        // Posts nothing once the activity is finishing.
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, because the activity may have started finishing
                // after the post. Here the timer is also cancelled.
                if(activity.isFinishing()){
                    timer.cancel();
                    return;
                }
                // Blink the text between transparent and white
                if(activity.marqueeShown){
                    activity.marqueeShown=false;
                    activity.binding.topMarquee.setTextColor(Color.TRANSPARENT);
                }else{
                    activity.marqueeShown=true;
                    activity.binding.topMarquee.setTextColor(Color.WHITE);
                }
                // Once blinkCount exceeds 6, the timer stops and the text is left white as a
                // marquee. blinkCount is still incremented on this final pass.
                if(activity.blinkCount>6){
                    if(timer!=null)timer.cancel();
                    activity.binding.topMarquee.setTextColor(Color.WHITE);
                    activity.binding.topMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // A null or empty scrba1 leaves the marquee showing empty text. dataParse
                    // itself must not be null by this pass.
                    if(activity.dataParse.scrba1!=null&&activity.dataParse.scrba1.length()>0){
                        activity.binding.topMarquee.setText(activity.dataParse.scrba1);
                    }else{
                        activity.binding.topMarquee.setText("");
                    }
                }
                activity.blinkCount++;
            }
        });
    }

    public ScrollTextTask(QiangHongbaoActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }
}
