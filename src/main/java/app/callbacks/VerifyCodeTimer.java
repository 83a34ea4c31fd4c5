/*
 * Runs the verification-code countdown on Login_Phone_Activity. Each tick decrements the
 * activity's countdown field and shows it formatted by AppUtil.formatDuration. Once the value
 * drops below zero, it restores the get-code button and phone input and cancels the activity's
 * timer. The displayed time comes from countdown, not from millisUntilFinished.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;

import app.share.AppUtil;

import com.lanmevik.salaryman.Login_Phone_Activity;

// 验证码倒计时，结束后可重新获取
public class VerifyCodeTimer extends CountDownTimer {
    public final Login_Phone_Activity activity;
    public VerifyCodeTimer(Login_Phone_Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Pre-decrement: with countdown at 60, the first tick shows the formatted 59, and the
        // reset runs on the tick that takes it from 0 to -1.
        int theTime = --this.activity.countdown;
        if (theTime < 0) {

            // A finishing activity skips the view updates but still cancels and clears its timer.
            if (!activity.isFinishing()) {
                this.activity.binding.getCodeView.setEnabled(true);
                this.activity.binding.getCodeView.setClickable(true);
                this.activity.binding.getCodeView.setFocusable(true);
                this.activity.binding.getCodeView.setText("获取验证码");
                this.activity.binding.getCodeView.setTextColor(Color.parseColor("#1FB94E")); // 绿色
                this.activity.binding.phoneInput.setEnabled(true);
            }
            if (this.activity.timer != null) {
                // Cancelling stops further ticks and keeps onFinish from running after the reset.
                this.activity.timer.cancel();
                this.activity.timer = null;
            }
        }
        else {
            Log.i("CountDownTimer:", "" + millisUntilFinished);
            String str = AppUtil.formatDuration(this.activity.countdown);
            this.activity.binding.getCodeView.setText(str);
        }
    }

    @Override
    public void onFinish() {
        // Runs only if millisInFuture ends before countdown goes below zero.
        this.activity.binding.getCodeView.setText("00:00:00");
        this.activity.timer = null;
    }
}
