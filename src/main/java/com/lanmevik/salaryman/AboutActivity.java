/*
 * About screen that shows the app name with its version. Its layout-bound handlers check for a
 * newer version and go back.
 */
package com.lanmevik.salaryman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.parse.NewVersionParse;

import app.ads.DialogHelper;
import app.callbacks.AboutVersionCallback;
import app.net.ApiClient;
import app.share.AppUtil;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        DialogHelper.setStatusBarStyle(this);
        TextView tv = findViewById(R.id.version_text);
        // Joins the app name, " v" and the version name, for example "Name v1.2.0".
        tv.setText(getString(R.string.app_name) + " v" + AppUtil.getVersionName());
    }

    // ApiClient sends this app's version; the backend answers whether a newer one exists
    public void onCheckVersionClick(View v) {
        // The response is parsed as NewVersionParse and delivered to AboutVersionCallback, which
        // holds this activity.
        ApiClient api = new ApiClient(new AboutVersionCallback(this), NewVersionParse.class);
        api.endpoint = "get_new_version.php";
        api.send();
    }

    public void onBackClick(View v) {
        finish();
    }
}
