/*
 * Builds the screen in a fixed order: layout, status-bar style, title text, then the web view. The
 * back button only finishes the activity.
 */
package com.lanmevik.salaryman;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.DialogHelper;
import app.callbacks.WebViewUrlClient;

/** Shows the "title" extra and loads the "url" extra inside the app. */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        DialogHelper.setStatusBarStyle(this);
        TextView tv = findViewById(R.id.title);
        tv.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Installed before loadUrl, so the first page load already goes through this client.
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onBackClick(View v) {
        finish();
    }
}
