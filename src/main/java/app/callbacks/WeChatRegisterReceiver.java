/*
 * Broadcast receiver that registers the app ID with LoginActivity's wxApi whenever any intent
 * arrives; it does not read the intent's action or extras.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmevik.salaryman.LoginActivity;

public class WeChatRegisterReceiver extends BroadcastReceiver {
    public final LoginActivity activity;
    public WeChatRegisterReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        //在这注册微信
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }
}
