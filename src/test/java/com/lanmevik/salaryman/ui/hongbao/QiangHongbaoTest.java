/*
 * Runs the red-packet grab screen under Robolectric against Backend, one scenario per test. Each
 * test logs in, opens activities through open(), and polls with Backend.await until the
 * asynchronous page data, a dialog or a toast arrives. setUp starts Backend before every test.
 * tearDown finishes and pauses every controller recorded in opened, and only after that stops
 * Backend. Assertions read the activity's binding and parse objects, the latest dialog and toast,
 * and, by reflection, the server's row list, to check both what the screen showed and what the
 * server stored.
 */
package com.lanmevik.salaryman.ui.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.Invite_Earn_Jindou_Activity;
import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.lanmevik.salaryman.parse.Get_HongBao_Endtime_Parse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.DialogHelper;
import app.share.AppUtil;
import app.ui.hongbao.RetryClickListener;

/** The 抢红包 screen against the stand-in backend (user 1: 800 coins, 120.50 yuan, 1 small packet). */
@RunWith(RobolectricTestRunner.class)
public class QiangHongbaoTest {
    /**
     * Every controller that open() or a test builds is recorded here so that tearDown can finish
     * all of them, including those from a user switch mid-test.
     */
    final List<ActivityController<QiangHongbaoActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Later tests switch user by calling login again before the next open(); activities
        // already open keep whatever they loaded.
        Backend.login("13800000001");
    }

    @After
    public void tearDown() {
        for (ActivityController<QiangHongbaoActivity> c : opened) {
            c.get().finish();
            c.pause();
        }
        Backend.stop();
    }

    QiangHongbaoActivity open() {
        // setup() runs create, start, resume and visible, so the page's requests are already sent
        // when the await below starts polling.
        ActivityController<QiangHongbaoActivity> c = Robolectric.buildActivity(QiangHongbaoActivity.class).setup();
        opened.add(c);
        QiangHongbaoActivity a = c.get();
        // Returns only once dataParse is set and the remaining-money text is non-empty, so every
        // test starts from a filled page rather than racing the load.
        Backend.await(() -> a.dataParse != null && text(a.binding.remainingMoneyText).length() > 0);
        return a;
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static TextView dialogText(int id) {
        // Always searches the most recent dialog only, so after a click that replaces a dialog the
        // same id resolves in the new one.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void awaitToast(String s) {
        // Passes at once if the latest toast already has this text, so a repeated identical toast
        // cannot be told apart from an old one.
        Backend.await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensWithPageDataCountdownAndRecords() {
        QiangHongbaoActivity a = open();
        assertEquals("120.50", text(a.binding.hongbaoText));
        assertEquals("800", text(a.binding.jindouText));
        assertEquals(a.dataParse.paiming, text(a.binding.rankText));
        assertEquals("小红包\n(1个)", text(a.binding.xiaoHongbaoButton));
        assertEquals("30", text(a.binding.checkinJindouText));
        assertTrue(text(a.binding.bottomMarquee).startsWith("本轮红包池50元"));
        assertTrue(text(a.binding.remainingMoneyText).matches("\\d+\\.\\d\\d"));

        // the countdown ticks once a second as mm:ss
        Backend.await(() -> text(a.binding.countdownText).matches("[0-5]\\d:[0-5]\\d"));
        String shown = text(a.binding.countdownText);
        // Waiting for a different text proves the display keeps ticking rather than being set
        // once.
        Backend.await(() -> !shown.equals(text(a.binding.countdownText)));
        // past zero it asks for the next round's end time
        Get_HongBao_Endtime_Parse old = a.endtimeParse;
        // An end time equal to the server time leaves zero seconds, so the next tick must fetch a
        // new end time; the await passes when a new parse object replaces old.
        old.endtime_hb = old.sertime;
        Backend.await(() -> a.endtimeParse != old);
        assertTrue(a.endtimeParse.endtime_hb > a.endtimeParse.sertime);
        // an hour or more left shows the hours too
        a.endtimeParse.endtime_hb = a.endtimeParse.sertime + 3605;
        // 3605 s is 1 h 0 min 5 s, shown as 01:00:05 and ticking down toward 01:00:00, all of
        // which the pattern accepts.
        Backend.await(() -> text(a.binding.countdownText).matches("01:00:0[0-5]"));

        // a grab elsewhere shows among this round's records after the next refresh
        int rows = a.binding.recordList.getChildCount();
        // Spends 10 coins directly on the server, outside this screen, so only the refresh below
        // can bring the record in.
        Backend.call("qiang_hongbao.php", Common_parse.class, "jindou", "10");
        a.loadRemainingMoney();
        // The expected count is capped at 10 rows: with 4 rows the list becomes 5, with 10 it
        // stays 10.
        Backend.await(() -> a.binding.recordList.getChildCount() == Math.min(10, rows + 1));
        // The new record is the first child, so the list is newest first, and it carries user 1's
        // nickname.
        assertEquals("小王领取了", text(a.binding.recordList.getChildAt(0).findViewById(R.id.xiaofen_nickname)));
    }

    @Test
    public void grabSpendsTheChosenCoins() throws Exception {
        QiangHongbaoActivity a = open();
        ((RadioButton) a.binding.amountGroup.getChildAt(1)).setChecked(true);
        // Index 1 is the 20-coin option, as the cost line and the drop from 800 to 780 show.
        a.binding.useSelectedButton.performClick();
        assertEquals("本次消耗20豆豆", text(dialogText(R.id.good_num_show)));
        dialogText(R.id.dianji2_qianwang).performClick();
        // The coin count changes only after the server answers, by which time the result dialog
        // has replaced the confirm dialog.
        Backend.await(() -> "780".equals(text(a.binding.jindouText)));
        assertTrue(text(dialogText(R.id.jieguo)).startsWith("恭喜抢到"));
        // Cash must differ from 120.50, so the grab paid out money as well as spending coins.
        assertFalse("120.50".equals(text(a.binding.hongbaoText)));

        Backend.login("13800000002"); // 50 coins
        QiangHongbaoActivity b = open();
        ((RadioButton) b.binding.amountGroup.getChildAt(3)).setChecked(true);
        // Index 3 costs more than user 2's 50 coins, so the server refuses, a toast appears and
        // the count stays at 50.
        b.binding.useSelectedButton.performClick();
        dialogText(R.id.dianji2_qianwang).performClick();
        awaitToast("豆豆不足，先去赚豆豆吧");
        assertEquals("50", text(b.binding.jindouText));
    }

    @Test
    public void smallPacketGrabsOrInvites() {
        // before the page data comes there is no small packet to use
        ActivityController<QiangHongbaoActivity> c = Robolectric.buildActivity(QiangHongbaoActivity.class);
        opened.add(c);
        // Holding Backend.server's monitor during setup and the click stalls the server's replies,
        // so the click runs before any page data exists.
        synchronized (Backend.server) {
            c.setup().get().binding.xiaoHongbaoButton.performClick();
            assertTrue(text(dialogText(R.id.jieguo)).startsWith("当前无小红包可用"));
        }

        QiangHongbaoActivity a = open();
        a.binding.xiaoHongbaoButton.performClick();
        // The small-packet confirm hides the coin-cost line that a paid grab shows.
        assertEquals(View.INVISIBLE, dialogText(R.id.good_num_show).getVisibility());
        dialogText(R.id.dianji2_qianwang).performClick();
        // After the grab, the count on the button drops from 1 to 0.
        Backend.await(() -> "小红包\n(0个)".equals(text(a.binding.xiaoHongbaoButton)));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rank51).getVisibility());

        Backend.login("13800000002"); // none
        QiangHongbaoActivity b = open();
        b.binding.xiaoHongbaoButton.performClick();
        assertTrue(text(dialogText(R.id.jieguo)).startsWith("当前无小红包可用"));
        // With no packet, the dialog's left button leads to inviting friends instead.
        assertEquals("前往邀请好友", text(dialogText(R.id.leftbtn)));
    }

    @Test
    public void checkInOnceADay() {
        QiangHongbaoActivity a = open();
        assertEquals("每日签到", text(a.binding.checkinButton));
        a.binding.checkinButton.performClick();
        awaitToast("签到成功");
        assertTrue(text(dialogText(R.id.jieguo)).startsWith("签到获得30豆豆"));
        assertEquals("完整看视频双倍豆豆", text(dialogText(R.id.leftbtn)));
        // 800 + 30 = 830, the same 30 that checkinJindouText showed before the click.
        Backend.await(() -> "830".equals(text(a.binding.jindouText)));
        assertEquals("明天签到", text(a.binding.checkinButton));
        assertFalse(a.binding.checkinButton.isEnabled());

        QiangHongbaoActivity b = open();
        // A freshly opened activity shows the same label, so the server, not the old screen,
        // remembers today's check-in.
        assertEquals("明天签到", text(b.binding.checkinButton));

        // logged out: the page still comes, and checking in asks for a login
        AppUtil.saveSetting(a, "sid", "");
        // With sid emptied the next open() runs logged out; a serves only as the Context for the
        // settings write.
        QiangHongbaoActivity c = open();
        assertTrue(text(c.binding.topMarquee).length() > 0);
        // Logged out, the page data still loads, but cash reads 0.00.
        assertEquals("0.00", text(c.binding.hongbaoText));
        c.binding.checkinButton.performClick();
        assertEquals("登录后才能签到", ShadowToast.getTextOfLatestToast());
        // The check-in click only toasts and starts LoginActivity, read from the shadow's next
        // started activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawDialog() throws Exception {
        QiangHongbaoActivity a = open();
        DialogHelper.showWithdrawDialog(a, "0.50", new RetryClickListener(a));
        dialogText(R.id.rightbtn).performClick(); // no whole yuan
        // The refusal happens before any request, so the toast is already present and no await is
        // needed.
        assertEquals("余额不足100不能提现", ShadowToast.getTextOfLatestToast());

        a.binding.grabButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // grabButton opens the same withdraw dialog, filled with the page's balance.
        assertEquals("120.50", text(d.findViewById(R.id.wait_txmoney)));
        d.findViewById(R.id.rightbtn).performClick();
        // An empty account field is rejected synchronously, again without a request.
        assertEquals("支付宝帐号错误", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.edit_alipay)).setText("xw@example.com");
        ((TextView) d.findViewById(R.id.edit_realname)).setText("王小明");
        // 120.50 - 120 = 0.50, which the page shows once the listener reloads it.
        d.findViewById(R.id.rightbtn).performClick();
        awaitToast("提现申请已提交，请等待审核"); // submit_tikuan.php took the 120 yuan
        Backend.await(() -> "0.50".equals(text(a.binding.hongbaoText))); // the listener reloaded the page
        // Expects a server row whose content field holds the real name that was just entered.
        assertTrue(serverRows().stream().anyMatch(r -> "王小明".equals(field(r, "content"))));
    }

    @Test
    public void earnDialog() {
        Backend.call("type_tojindou.php", Common_parse.class, "type", "1"); // the next video is 30 s away
        QiangHongbaoActivity a = open();
        a.binding.earnJindouButton.performClick();
        TextView video = dialogText(R.id.leftbtn);
        Backend.await(() -> text(video).startsWith("完整看视频赚豆豆【"));
        // The button stays disabled while the 30 s wait shows in brackets.
        assertFalse(video.isEnabled());
        // Advancing the paused main looper by 31 s, one past the wait, lets the countdown end, so
        // the label loses its bracket and the button enables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("完整看视频赚豆豆", text(video));
        assertTrue(video.isEnabled());

        dialogText(R.id.rightbtn).performClick();
        assertEquals(Invite_Earn_Jindou_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        dialogText(R.id.downbtn).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the server base, the share page, and the user's invite code AB12CD.
        assertEquals(AppUtil.getServer(a) + "/share.html?code=AB12CD", cm.getText().toString());
        assertEquals("已经复制，请粘贴给朋友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialAndFlashdes() {
        QiangHongbaoActivity a = open();
        // The top marquee first shows the number of small packets.
        assertEquals("您有1个小红包可以抢", text(a.binding.topMarquee));
        // the first visit says showchaping 1: the full-screen ad 107 is fetched, shown and reported,
        // so the backend now offers 108 first
        Backend.await(() -> "108".equals(((Get_Adv_Pro_Parse) Backend.call("get_adv_pro.php",
                Get_Adv_Pro_Parse.class, "adv_type", "4:1")).list.get(0).adv_id));

        // flashdes takes the top marquee, blinks, then gives way to scrba1 as a marquee again
        boolean[] blinked = {false};
        // Records whether the text color was ever 0, which is fully transparent, during the blink;
        // the wait ends once ellipsize is MARQUEE again.
        Backend.await(() -> {
            blinked[0] |= a.binding.topMarquee.getCurrentTextColor() == 0;
            return a.binding.topMarquee.getEllipsize() == TextUtils.TruncateAt.MARQUEE;
        });
        assertTrue(blinked[0]);
        // After the blink, the marquee text is the page's scrba1.
        assertEquals(a.dataParse.scrba1, text(a.binding.topMarquee));
    }

    /**
     * Reads the private rows list by reflection from whatever object Backend.server holds.
     */
    static List<?> serverRows() throws Exception {
        Field f = Backend.server.getClass().getDeclaredField("rows");
        f.setAccessible(true);
        return (List<?>) f.get(Backend.server);
    }

    /**
     * getDeclaredField sees only fields declared on o's own class, not inherited ones; any
     * reflective failure becomes an AssertionError so the test fails plainly.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
