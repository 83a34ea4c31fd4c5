/*
 * On creation it registers with the WeChat SDK, listens for the SDK's refresh broadcast and
 * fetches share settings from get_pro.php for ShareUrlCallback. The phone button opens the
 * phone-login screen. onResume closes this screen once the user is logged in, which covers
 * returning from any login route. The receiver registered in onCreate is unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.lanmevik.salaryman;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.parse.GetProParse;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ads.DialogHelper;
import app.callbacks.ShareUrlCallback;
import app.callbacks.WeChatRegisterReceiver;
import app.net.ApiClient;
import app.share.AppUtil;

/** Login choices; registers the app with WeChat and refreshes the share settings. */
public class LoginActivity extends AppCompatActivity {
    public IWXAPI wxApi;
    public WeChatRegisterReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        DialogHelper.setStatusBarStyle(this);

        // WeChat asks for the registration again through this broadcast
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        receiver = new WeChatRegisterReceiver(this);
        IntentFilter filter = new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP);
        // From Android 13 a receiver registered at runtime needs an explicit export flag. This
        // broadcast comes from another app, so it must be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED); // sent by the WeChat app
        } else {
            registerReceiver(receiver, filter);
        }

        ApiClient api = new ApiClient(new ShareUrlCallback(this), GetProParse.class);
        api.endpoint = "get_pro.php";
        api.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a login that went through
        if (AppUtil.isLoggedIn(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void onPhoneLoginClick(View v) {
        startActivity(new Intent(this, Login_Phone_Activity.class));
    }

    public void onBackClick(View v) {
        finish();
    }
}
