/*
 * Publishes the running Application through static fields and initialises ads in onCreate, which
 * runs before any activity starts. loginChanged and proParse are process-wide values that other
 * screens read and write.
 */
package com.lanmevik.salaryman;

import android.app.Application;
import android.content.Context;

import com.lanmevik.salaryman.parse.GetProParse;

import app.ads.DialogHelper;

/**
 * The application object, as instance and as context, and the share settings the backend last
 * sent.
 */
public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;
    public static GetProParse proParse;
    public static boolean loginChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        DialogHelper.initAds(this);
    }
}
