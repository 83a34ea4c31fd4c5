/*
 * Robolectric tests of the launch screen's first-run and later-run paths, with a backend started
 * per test. They cover the privacy dialog with its agree, refuse and policy links, the permission
 * request that follows agreeing, and the splash ad shown once privacy was accepted. launch waits
 * until the activity has shown a dialog or started another activity, marking its first reply as
 * handled. started returns the next launched activity's class, and agree walks the privacy dialog
 * through to a permission answer.
 */
package com.lanmevik.salaryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.share.AppUtil;
import app.share.DialogHolder;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before public void setUp() throws Exception { Backend.start(); }
    @After public void tearDown() { Backend.stop(); }

    /** The launcher, waiting until its first reply has been handled. */
    static SplashscreenActivity launch() {
        SplashscreenActivity a = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Either outcome counts: a dialog on first run, or the next screen started on later runs.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i.getComponent() == null) i = shadowOf(a).getNextStartedActivity(); // skips the permission request
        return i.getComponent().getClassName();
    }

    /** Privacy dialog, agree, then the permission answer (request code 100). */
    static SplashscreenActivity agree(boolean grant) {
        SplashscreenActivity a = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.mAgree).performClick();
        assertEquals("1", AppUtil.getSetting(a, "showPrivate"));
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, req.requestCode);
        // A new int array is all zeros, which is PERMISSION_GRANTED. Granting also updates the
        // shadow application so later permission checks pass, while denying fills every entry with
        // -1, PERMISSION_DENIED.
        int[] results = new int[req.requestedPermissions.length];
        if (grant) shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        else java.util.Arrays.fill(results, -1);
        a.onRequestPermissionsResult(100, req.requestedPermissions, results);
        return a;
    }

    @Test public void firstStartGranted() {
        SplashscreenActivity a = agree(true);
        assertEquals(MainActivity.class.getName(), started(a));
        // After starting the main screen the launcher finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test public void firstStartDeniedThenCancel() {
        SplashscreenActivity a = agree(false);
        // A denial leaves a dialog held in DialogHolder, and its negative button moves on to the
        // main screen.
        assertTrue(DialogHolder.instance.dialog.isShowing());
        DialogHolder.instance.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(a));
        // After cancelling, each permission setting is stored as "1". The key is passed as the
        // assertion message.
        for (String k : new String[] {"location", "phonestate", "wifistate", "writestorage"}) {
            assertEquals(k, "1", AppUtil.getSetting(a, k));
        }
    }

    @Test public void firstStartRefuseAndLinks() {
        SplashscreenActivity a = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Waits for proParse before clicking the policy link, which is expected to open
        // WebActivity.
        Backend.await(() -> MainApplication.proParse != null);
        privacy.findViewById(R.id.mPolicy).performClick();
        assertEquals(WebActivity.class.getName(), started(a));
        // Refusing replaces the privacy dialog with an exit dialog, whose left button finishes the
        // launcher.
        privacy.findViewById(R.id.mRefuse).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((TextView) exit.findViewById(R.id.leftbtn)).getText().toString());
        assertEquals("再次查看", ((TextView) exit.findViewById(R.id.rightbtn)).getText().toString());
        exit.findViewById(R.id.leftbtn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test public void laterStartShowsSplashAd() {
        // showPrivate "1" marks privacy as accepted, so the launch skips the dialog.
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "showPrivate", "1");
        SplashscreenActivity a = launch();
        assertEquals(MainActivity.class.getName(), started(a));
        // the ad stand-in's view carries the placement's code id
        assertEquals("887000101", ((TextView) a.binding.adContainer.getChildAt(0)).getText().toString());
    }

    @Test public void laterStartWithoutPlacement() throws Exception {
        // Clearing the server's private advs list leaves no ad placement, so nothing is added to
        // the ad container.
        Field f = StubServer.class.getDeclaredField("advs");
        f.setAccessible(true);
        ((List<?>) f.get(Backend.server)).clear();
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "showPrivate", "1");
        SplashscreenActivity a = launch();
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals(0, a.binding.adContainer.getChildCount());
    }
}
