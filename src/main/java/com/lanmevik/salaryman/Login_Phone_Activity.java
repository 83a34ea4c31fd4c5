/*
 * Two-step phone login. onGetCodeClick asks get_verifycode.php to send a code; on success it locks
 * the phone field and the button while a VerifyCodeTimer runs. onLoginClick sends the phone and
 * code to login_phone.php. On errorcode 0 it stores uid and sid, flags the login change for
 * MainActivity and closes. Both callbacks show any server message before checking the result.
 */
package com.lanmevik.salaryman;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.parse.Common_parse;

import app.ads.DialogHelper;
import app.callbacks.VerifyCodeTimer;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.share.AppUtil;

/** Login with a phone number and the verification code the backend sends to it. */
public class Login_Phone_Activity extends AppCompatActivity {

    /**
     * Holder filled by hand in onCreate. It must be populated before any click handler runs, since
     * every handler reads it.
     */
    public static class Binding {
        public TextView getCodeView;
        public EditText phoneInput, codeInput;
    }

    public final Binding binding = new Binding();
    /**
     * Seconds left in the countdown, which VerifyCodeTimer decrements.
     */
    public int countdown;
    /**
     * Stays null until the first successful code request starts a countdown.
     */
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        DialogHelper.setStatusBarStyle(this);
        binding.getCodeView = findViewById(R.id.get_code);
        binding.phoneInput = findViewById(R.id.phone_input);
        binding.codeInput = findViewById(R.id.code_input);
    }

    public void onGetCodeClick(View v) {
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Common_parse parse = (Common_parse) data;
                if (parse.message != null && parse.message.length() > 0) {
                    Toast.makeText(Login_Phone_Activity.this, parse.message, Toast.LENGTH_LONG).show();
                }
                // Only the first successful request locks the inputs. This class never sets timer
                // back to null, so later successes change nothing.
                if (parse.errorcode == 0 && timer == null) {
                    binding.getCodeView.setEnabled(false);
                    binding.getCodeView.setClickable(false);
                    binding.getCodeView.setFocusable(false);
                    binding.getCodeView.setTextColor(Color.parseColor("#999999")); // 灰色
                    binding.phoneInput.setEnabled(false);
                    // VerifyCodeTimer counts countdown down once a second and ends at -1,
                    // so the timer runs a little longer than the countdown
                    countdown = 60;
                    // With countdown 60 the timer lasts (60 + 5) * 1000 = 65000 ms with 1000 ms
                    // ticks, which leaves a margin after the countdown reaches -1.
                    timer = new VerifyCodeTimer(Login_Phone_Activity.this, (countdown + 5) * 1000L, 1000);
                    timer.start();
                }
            }
        }, Common_parse.class);
        api.endpoint = "get_verifycode.php";
        // Sends the phone exactly as typed, with no format check here.
        api.params.put("phone", binding.phoneInput.getText().toString());
        api.send();
    }

    public void onLoginClick(View v) {
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Common_parse parse = (Common_parse) data;
                if (parse.message != null && parse.message.length() > 0) {
                    Toast.makeText(Login_Phone_Activity.this, parse.message, Toast.LENGTH_LONG).show();
                }
                if (parse.errorcode == 0) {
                    // Saves uid and sid before finish, so the next screen that resumes sees the
                    // logged-in state.
                    AppUtil.saveSetting(Login_Phone_Activity.this, "uid", parse.uid);
                    AppUtil.saveSetting(Login_Phone_Activity.this, "sid", parse.sid);
                    // Makes MainActivity.onResume rebuild its current tab for the new user.
                    MainApplication.loginChanged = true;
                    finish();
                }
            }
        }, Common_parse.class);
        api.endpoint = "login_phone.php";
        api.params.put("phone", binding.phoneInput.getText().toString());
        api.params.put("code", binding.codeInput.getText().toString());
        api.send();
    }

    public void onBackClick(View v) {
        finish();
    }
}
