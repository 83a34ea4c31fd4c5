/*
 * Three click handlers for the settings screen: one opens AboutActivity, one sends a logout
 * request, and one closes this screen. Logout only sends the request; whatever follows the reply
 * is up to LogoutCallback.
 */
package com.lanmevik.salaryman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.parse.BaseParse;

import app.ads.DialogHelper;
import app.callbacks.LogoutCallback;
import app.net.ApiClient;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        DialogHelper.setStatusBarStyle(this);
    }

    public void onAboutClick(View v) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onLogoutClick(View v) {
        // The reply is parsed as a bare BaseParse, so only errorcode and message reach
        // LogoutCallback.
        ApiClient api = new ApiClient(new LogoutCallback(this), BaseParse.class);
        api.endpoint = "logout.php";
        api.send();
    }

    public void onBackClick(View v) {
        finish();
    }
}
