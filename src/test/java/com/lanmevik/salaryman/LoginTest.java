/*
 * Drives phone login, the verification code countdown, logout, the version check and the web page
 * helper against a local backend that each test starts and stops. askCode enters the phone number,
 * asks for a code and waits until the screen's timer exists. next checks the class of the next
 * started activity and builds that activity from the intent. The login test starts from an action
 * that needs a login and fails once with a wrong code. It then logs in with the server's issued
 * code and checks that the waiting login screen closes when it resumes.
 */
package com.lanmevik.salaryman;

import static com.lanmevik.salaryman.ui.my.MyFragmentTest.my;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;
import com.lanmevik.salaryman.ui.my.MyFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.share.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A fixed number, so server.codeFor can look up the code issued to it.
     */
    static final String PHONE = "13900000009";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    static void awaitToast(String text) {
        // The latest toast is polled rather than read once, since it appears only after the reply
        // is handled on the looper.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Login_Phone_Activity askCode(Login_Phone_Activity a) {
        a.binding.phoneInput.setText(PHONE);
        a.binding.getCodeView.performClick();
        Backend.await(() -> a.timer != null);
        return a;
    }

    @Test
    public void phoneLoginOpensTheWayForALoginOnlyAction() {
        // Cleared first, so the true value checked after login shows that this login set it.
        MainApplication.loginChanged = false;
        QiangHongbaoActivity hb = Robolectric.buildActivity(QiangHongbaoActivity.class).setup().get();
        hb.binding.grabButton.performClick();
        // While logged out, the grab button starts LoginActivity. Its controller is kept so the
        // screen can be paused and resumed later.
        ActivityController<LoginActivity> loginCtl = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(hb).getNextStartedActivity()).setup();
        LoginActivity login = loginCtl.get();
        // MainApplication.proParse must be filled before the login screen is used.
        Backend.await(() -> MainApplication.proParse != null);

        login.findViewById(R.id.phone_login).performClick();
        Login_Phone_Activity phone = askCode(next(login, Login_Phone_Activity.class));

        // Picks a code certain to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        phone.binding.codeInput.setText("000000".equals(Backend.server.codeFor(PHONE)) ? "111111" : "000000");
        phone.findViewById(R.id.login_button).performClick();
        awaitToast("验证码错误");
        // After the wrong code the user is not logged in and the phone screen stays open.
        assertFalse(AppUtil.isLoggedIn(phone) || phone.isFinishing());

        phone.binding.codeInput.setText(Backend.server.codeFor(PHONE));
        phone.findViewById(R.id.login_button).performClick();
        Backend.await(phone::isFinishing);
        assertTrue(AppUtil.isLoggedIn(phone) && MainApplication.loginChanged);
        // Pausing and resuming the waiting login screen is what lets it finish once a login has
        // happened.
        loginCtl.pause().resume();
        assertTrue(login.isFinishing());

        hb.binding.grabButton.performClick();
        // Once logged in, the same button starts no activity and shows a dialog instead.
        assertNull(shadowOf(hb).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verifyCodeCountsDownThenOffersANewCode() {
        Login_Phone_Activity a = askCode(Robolectric.buildActivity(Login_Phone_Activity.class).setup().get());
        // One second in, both the code button and the phone input are disabled, and the button
        // shows a countdown matching 00:00:5x. Sixty seconds later the label is restored, both are
        // enabled again and the timer is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.binding.getCodeView.isEnabled() || a.binding.phoneInput.isEnabled());
        assertTrue(a.binding.getCodeView.getText().toString().matches("00:00:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(a.binding.getCodeView.isEnabled() && a.binding.phoneInput.isEnabled());
        assertEquals("获取验证码", a.binding.getCodeView.getText().toString());
        assertNull(a.timer);
    }

    @Test
    public void logoutFromSettings() {
        Backend.login("13800000001");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        main.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        // Waits until the tab's fragment exists and shows a non-empty username, which comes from
        // the backend after login.
        Backend.await(() -> my(main) != null && my(main).binding.usernameText.length() > 0);
        MyFragment before = my(main);
        // The main screen is paused while settings are in front, so its resume below runs again
        // after the logout.
        mainCtl.pause();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.about_row).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.logout_row).performClick();
        Backend.await(s::isFinishing);
        assertFalse(AppUtil.isLoggedIn(s));
        // back on 我的: the tab is shown afresh, with the logged-out profile
        mainCtl.resume();
        // After resume a new fragment instance replaces the earlier one, and its data has a null
        // username.
        Backend.await(() -> my(main) != before && my(main) != null && my(main).viewModel.data.getValue().username == null);
        assertEquals("", my(main).binding.usernameText.getText().toString());
        assertFalse(MainApplication.loginChanged);
    }

    @Test
    public void aboutChecksTheVersion() {
        // the manifest's 1.0.0 is older than the backend's newest
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The manifest's 1.0.0 is older than the backend's 1.2.0, so the check shows a toast and a
        // dialog with the release notes.
        assertTrue(((TextView) a.findViewById(R.id.version_text)).getText().toString().endsWith("1.0.0"));
        a.findViewById(R.id.check_version_row).performClick();
        awaitToast("发现新版本1.2.0");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.content)).getText().toString().contains("新增手机号登录"));
        d.dismiss();

        // With versionName raised to 1.2.0, the same click only shows a toast. The latest dialog
        // is still the one dismissed above.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(a.getPackageName()).versionName = "1.2.0";
        a.findViewById(R.id.check_version_row).performClick();
        awaitToast("已是最新版本");
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void openWebPageOpensWebActivity() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A title and a URL open WebActivity, which shows the title and loads the URL. An empty or
        // null URL starts nothing.
        AppUtil.openWebPage(s, "用户协议", "http://203.0.113.10/rule.html");
        WebActivity w = next(s, WebActivity.class);
        assertEquals("用户协议", ((TextView) w.findViewById(R.id.title)).getText().toString());
        assertEquals("http://203.0.113.10/rule.html", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        AppUtil.openWebPage(s, "空", "");
        AppUtil.openWebPage(s, "空", null);
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
