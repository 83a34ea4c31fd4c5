/*
 * Checks the profile tab of MainActivity against Backend. It covers the profile values and message
 * badge, each entry's target activity, the withdraw, earn and copy actions before and after the
 * profile loads, and the "advs" setting that hides reward entries. my() fetches whatever fragment
 * is in the push container at that moment. Switching tabs brings in a new binding, so the test
 * re-reads my(a) after each switch instead of keeping an old reference.
 */
package com.lanmevik.salaryman.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.My_QiuZhu_ZiYuan_Activity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.SettingsActivity;
import com.lanmevik.salaryman.ui.dagongzai.MyQiuzhiActivity;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;
import com.lanmevik.salaryman.ui.jobs.MySubmitJobActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.main.core.binding.MyBinding;
import app.share.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Before public void setUp() throws Exception { Backend.start(); }
    @After public void tearDown() { Backend.stop(); }

    /**
     * Gives null while the container holds another fragment or none, so callers poll until the
     * profile fragment is there.
     */
    public static MyFragment my(MainActivity a) {
        Object f = a.getSupportFragmentManager().findFragmentById(R.id.push_container);
        return f instanceof MyFragment ? (MyFragment) f : null;
    }

    @Test public void profileAndEntries() {
        Backend.login("13800000001");
        // Written before the activity is built so the reward entries show on the first load.
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "advs", "1");
        MainActivity a;
        synchronized (Backend.server) { // the profile has not come yet: withdraw and copy do nothing
            a = Robolectric.buildActivity(MainActivity.class).setup().get();
            a.binding.bottomNav.setSelectedItemId(R.id.nav_my);
            // Running the main looper's pending work lets the tab switch complete, so my(a) is not
            // null for the clicks.
            shadowOf(getMainLooper()).idle();
            my(a).binding.withdrawText.performClick();
            my(a).binding.copyInviteText.performClick();
            // No dialog at all proves that neither click acted before the profile arrived.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Besides the name, waits for some dialog to open, which happens on its own once data
        // arrives.
        Backend.await(() -> my(a) != null && my(a).binding.usernameText.getText().length() > 0
                && ShadowDialog.getLatestDialog() != null);
        MyBinding b = my(a).binding;
        assertEquals("小王", b.usernameText.getText().toString());
        assertEquals("AB12CD", b.inviteCodeText.getText().toString());
        assertEquals("800", b.jindouText.getText().toString());
        assertEquals("120.50", b.hongbaoText.getText().toString());
        // The message badge shows a count of one.
        assertEquals(1, ((BadgeDrawable) b.msgLayout.getForeground()).getNumber());

        Object[][] entries = {{b.qiuZhuText, My_QiuZhu_ZiYuan_Activity.class}, {b.ziYuanText, My_QiuZhu_ZiYuan_Activity.class},
                {b.jindouDetailText, MyJindouMingxiActivity.class}, {b.tiKuanText, MyTiKuanActivity.class},
                {b.settingsText, SettingsActivity.class}, {b.msgText, MyMsgActivity.class},
                {b.qiangHongbaoText, QiangHongbaoActivity.class}, {b.qiuZhiText, MyQiuzhiActivity.class},
                {b.submitJobText, MySubmitJobActivity.class}};
        for (Object[] e : entries) {
            ((View) e[0]).performClick();
            // Started activities are read back in click order; ziYuanText must also pass type_busi
            // 1, and -1 would mean the extra is missing.
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            if (e[0] == b.ziYuanText) assertEquals(1, i.getIntExtra("type_busi", -1));
        }
        Dialog before = ShadowDialog.getLatestDialog();
        b.withdrawText.performClick();
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // A different dialog object proves the withdraw click opened a new dialog rather than
        // leaving the one already shown.
        assertNotSame(before, withdraw);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.edit_alipay).getVisibility());
        b.earnJindouText.performClick();
        assertNotSame(withdraw, ShadowDialog.getLatestDialog());
        b.copyInviteText.performClick();
        // Unlike the hongbao screen's share link, this copies only the bare invite code.
        assertEquals("AB12CD", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // with "advs" off the reward entries are hidden
        AppUtil.saveSetting(a, "advs", "0");
        // Switching to another tab and back rebuilds the profile with the changed setting; the
        // await waits for a binding other than b.
        a.binding.bottomNav.setSelectedItemId(R.id.nav_earn);
        a.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        Backend.await(() -> my(a) != null && my(a).binding != b);
        for (View v : new View[] {my(a).binding.withdrawText, my(a).binding.qiangHongbaoText,
                my(a).binding.hongbaoText, my(a).binding.tiKuanText, my(a).binding.earnJindouText}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }
}
