/*
 * Robolectric tests of the earn-points tab in MainActivity, with a backend started per test. open
 * logs in when given a phone, selects the tab, and waits until the fragment is bound, lists seven
 * items and MainApplication.proParse is set. Items are addressed by type, not position: pos finds
 * the first item of a type, click binds that row and presses its lingqu button, and finished reads
 * its isfinish flag. dialog waits until the newest dialog's right button shows the given text and
 * is enabled, since dialog content follows a backend reply.
 */
package com.lanmevik.salaryman.ui.earndoudou;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.Invite_Earn_Jindou_Activity;
import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.MainActivityTest;
import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.share.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class EarnDoudouFragmentTest {
    /**
     * Set only by open, so every test must call open before the other helpers.
     */
    MainActivity a;

    @Before public void setUp() throws Exception { Backend.start(); }
    @After public void tearDown() { Backend.stop(); }

    EarnDoudouFragment frag() {
        // Returns null while another tab's fragment fills push_container, so the await in open
        // keeps polling.
        Object f = a.getSupportFragmentManager().findFragmentById(R.id.push_container);
        return f instanceof EarnDoudouFragment ? (EarnDoudouFragment) f : null;
    }

    void open(String phone) {
        if (phone != null) Backend.login(phone);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.binding.bottomNav.setSelectedItemId(R.id.nav_earn);
        Backend.await(() -> frag() != null && frag().binding != null
                && frag().binding.listView.getAdapter().getItemCount() == 7 && MainApplication.proParse != null);
    }

    int pos(int type) {
        List<?> items = frag().binding.listView.getAdapter().items;
        for (int i = 0; i < items.size(); i++) if (((EarnJindouItem) items.get(i)).type == type) return i;
        // Failing loudly here makes a missing item type the reported cause instead of a wrong row.
        throw new AssertionError("no item of type " + type);
    }

    boolean finished(int type) {
        return ((EarnJindouItem) frag().binding.listView.getAdapter().items.get(pos(type))).isfinish == 1;
    }

    View click(int type) {
        View row = MainActivityTest.row(frag().binding.listView, pos(type));
        row.findViewById(R.id.lingqu).performClick();
        return row;
    }

    /** The latest dialog once its right button reads text and is enabled. */
    static Dialog dialog(String right) {
        Backend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView b = d == null ? null : d.findViewById(R.id.rightbtn);
            return b != null && b.getText().toString().equals(right) && b.isEnabled();
        });
        return ShadowDialog.getLatestDialog();
    }

    String started() {
        // Reads the next started intent; it fails with a NullPointerException if nothing was
        // started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test public void itemsOfEachType() {
        open("13800000001");
        // a pull to refresh keeps the scroll position
        SwipeRefreshListView lv = frag().binding.listView;
        // The same position pair must come back after the refresh.
        lv.scrollToPosition(new Point(2, -10));
        // Advancing the main looper 100 ms lets the list lay out before refreshing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        // Refreshing is turned on first, as a pull gesture does, so the wait below sees it turn
        // off when the reply is handled.
        lv.setRefreshing(true);
        lv.refreshCallback.onRefresh();
        Backend.await(() -> !lv.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(new Point(2, -10), lv.getScrollPosition());
        click(7);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Type 7 copies the share link from the view model's loaded data.
        assertEquals(frag().viewModel.jindouList.getValue().share_url, cm.getText().toString());
        assertEquals("已经复制，请粘贴给朋友", ShadowToast.getTextOfLatestToast());
        // Types 4 and 5 share to scenes 0 and 1, recorded in AppUtil.
        click(4);
        assertTrue(AppUtil.shareFlag);
        assertEquals(0, AppUtil.lastShareScene);
        click(5);
        assertEquals(1, AppUtil.lastShareScene);
        click(13);
        assertEquals(Invite_Earn_Jindou_Activity.class.getName(), started());

        click(9); // check in
        // Check-in offers a doubling video once its reply arrives, and the success toast comes
        // with it.
        dialog("完整看视频双倍豆豆");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> finished(9));

        click(1); // the reward video, then its item counts down
        Backend.await(() -> finished(1));
        // After the video, item 1 shows a disabled countdown: one second later its text is digits
        // followed by 秒.
        TextView lingqu = click(1).findViewById(R.id.lingqu);
        assertFalse(lingqu.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lingqu.getText().toString(), lingqu.getText().toString().matches("\\d+秒"));
    }

    @Test public void inviteCodeThenVideo() {
        // This account has not yet entered an invite code.
        open("13800000003");
        click(2);
        Dialog input = dialog("确认");
        input.findViewById(R.id.rightbtn).performClick();
        // An empty code is rejected with a toast and the dialog stays open for input.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edit_input)).setText("AB12CD");
        input.findViewById(R.id.rightbtn).performClick();
        // the accepted code offers a video; it earns as a type-1 item does
        dialog("完整看视频赚豆豆").findViewById(R.id.rightbtn).performClick();
        // Watching the offered video finishes both the invite item and the video item.
        Backend.await(() -> finished(1) && finished(2));
    }

    @Test public void loggedOutLeadsToLogin() {
        // With no login, actions need an account.
        open(null);
        click(9);
        // Checking in while logged out starts LoginActivity instead of calling the backend.
        assertEquals(LoginActivity.class.getName(), started());
    }
}
