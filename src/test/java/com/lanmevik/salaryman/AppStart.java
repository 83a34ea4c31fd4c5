/*
 * Walks the launcher as a user would and prints each screen's visible texts. It asserts only that
 * each activity leads to another until MainActivity is reached. After starting the backend and
 * launching through StartTest.launch, it accepts the privacy dialog if that is showing. It then
 * grants exactly the permissions requested by that click and follows explicit activity starts one
 * by one. show and collect gather texts depth first and skip hidden subtrees.
 */
package com.lanmevik.salaryman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.share.AppUtil;

/**
 * The README's start (mvn -q test -Dtest=AppStart): the stand-in backend on 127.0.0.1, then the
 * launcher under Robolectric as a user goes through it, printing each activity and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity activity = StartTest.launch();
        // Prints the local server URL that Backend.start saved under the "server" setting.
        System.out.println("backend: " + AppUtil.getSetting(activity, "server"));
        show(activity.getClass().getName(), activity.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("privacy dialog", privacy.getWindow().getDecorView());
            System.out.println("-> agree, grant the permissions");
            privacy.findViewById(R.id.mAgree).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // Grants exactly the requested permissions and passes a new int array as results. Its
            // zeros equal PackageManager.PERMISSION_GRANTED for every entry.
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        while (!(activity instanceof MainActivity)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are skipped, so only explicit
            // activity starts are followed.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertTrue("no activity follows " + activity.getClass().getName(), next != null);
            // The next class is loaded by name and built with the intent that started it, so its
            // extras reach the new activity.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Runs the looper for about 1.5 seconds so timers and replies land before the texts
            // are printed. The condition turns true well inside await's ten-second limit.
            long end = System.currentTimeMillis() + 1500;
            Backend.await(() -> System.currentTimeMillis() > end);
            show(activity.getClass().getName(), activity.getWindow().getDecorView());
        }
        Backend.stop();
    }

    static void show(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + texts);
    }

    static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n   ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
