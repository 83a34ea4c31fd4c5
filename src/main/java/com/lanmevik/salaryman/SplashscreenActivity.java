/*
 * Fires two independent requests as soon as the screen exists, and later handles the result of the
 * permission request with code 100. The share-settings reply goes to SplashShareUrlCallback and
 * the placement reply to SplashAdvCallback, in whatever order the replies arrive. When any
 * permission in that result is denied, a dialog that cannot be cancelled is stored on the shared
 * DialogHolder.instance. Its buttons get the same holder, so they decide what happens next.
 */
package com.lanmevik.salaryman;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.parse.GetProParse;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;

import app.callbacks.SplashAdvCallback;
import app.callbacks.SplashShareUrlCallback;
import app.net.ApiClient;
import app.share.AppSettingsClickListener;
import app.share.DialogCancelListener;
import app.share.DialogHolder;

import java.util.HashMap;

/**
 * The launcher. Asks for the share settings and the splash placement; SplashAdvCallback shows the
 * splash ad and then MainActivity, or the privacy dialog on the first run.
 */
public class SplashscreenActivity extends AppCompatActivity {
    public String tag = "SplashscreenActivity";
    /**
     * Exposes the ad container to code outside this activity. It is filled in onCreate before
     * either request is sent, so it is in place when a reply arrives.
     */
    public Binding binding;

    public static class Binding {
        public FrameLayout adContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        binding = new Binding();
        binding.adContainer = findViewById(R.id.ad_container);

        ApiClient share = new ApiClient(new SplashShareUrlCallback(this), GetProParse.class);
        share.endpoint = "get_pro.php";
        share.send();

        // 开屏广告位
        HashMap<String, String> params = new HashMap<>();
        params.put("adv_type", "0:1");
        ApiClient adv = new ApiClient(new SplashAdvCallback(this), Get_Adv_Pro_Parse.class);
        adv.endpoint = "get_adv_pro.php";
        adv.params = params;
        adv.send();
    }

    // 隐私对话框里申请的权限（请求码 100）
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        // A result with no entries leaves granted true, so an empty grantResults array counts as
        // granted.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // DialogHolder.instance is shared state. The granted path calls its listener, and the
        // denied path stores the new dialog on it, so both button listeners act on the same
        // holder.
        DialogHolder holder = DialogHolder.instance;
        if (granted) {
            holder.listener.onGranted();
            return;
        }
        // 有权限被拒绝：去设置开启，或取消（按拒绝处理）
        holder.dialog = new AlertDialog.Builder(this)
                .setMessage("部分权限未开启，可能影响使用，请到设置中开启")
                .setPositiveButton("去设置", new AppSettingsClickListener(holder, getPackageName(), this))
                .setNegativeButton("取消", new DialogCancelListener(holder))
                .setCancelable(false)
                .create();
        holder.dialog.show();
    }
}
