/*
 * Robolectric tests of the ad flow against the local backend that Backend.start runs. Each test
 * waits on Backend.await for callbacks and for the per-placement event counts the server recorded
 * through tongji_adv.php, then checks toasts, dialogs and container children. setUp waits for
 * DialogHelper.sdkReady so no ad call runs before it, and tearDown stops the backend after every
 * test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.share.AppUtil;
import server.AdCounts;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Backend.await(() -> DialogHelper.sdkReady);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Waits until tongji_adv.php counted exactly the given events (space-separated) for the placement. */
    private static void awaitTongji(String advId, String events) {
        // One slot per event code 0 to 7. For example, "0 3 2" sets want[0], want[3] and want[2]
        // to 1, and a repeated code counts twice. A code of 8 or more throws
        // ArrayIndexOutOfBoundsException.
        int[] want = new int[8];
        for (String e : events.split(" ")) if (!e.isEmpty()) want[Integer.parseInt(e)]++;
        // Polls until the server's counts equal want exactly, so an extra event fails the match
        // just as a missing one does.
        Backend.await(() -> java.util.Arrays.equals(want, AdCounts.of(Backend.server, advId)));
    }

    @Test
    public void rewardVideoClaimsThroughBothSdks() {
        Backend.login("13800000001");
        EarnJindouItem item = new EarnJindouItem();
        item.type = 9;
        int[] finished = {0};
        // The callback counts completed claims; each finished round raises finished[0] by one.
        AdManager.loadRewardVideo(item, activity, () -> finished[0]++);
        Backend.await(() -> finished[0] == 1);
        // placement 105 (adv_pf 0) played to the end; the claim answered with a message and content
        awaitTongji("105", "0 3 2");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView left = dialog.findViewById(R.id.leftbtn), right = dialog.findViewById(R.id.rightbtn);
        assertEquals("豆豆抢红包", left.getText().toString());
        left.performClick();
        assertEquals(QiangHongbaoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // another round: 105 was shown, so the server now gives placement 106 (adv_pf 1)
        right.performClick();
        Backend.await(() -> finished[0] == 2);
        awaitTongji("106", "0 3 2");
        assertEquals("今天已经签到过了，明天再来", ShadowToast.getTextOfLatestToast());

        // With rewardCompleted false, onAdEvent(2) yields the no-reward toast instead of a claim.
        AdManager.rewardCompleted = false;
        AdvLoadCallback load = new AdvLoadCallback(activity, item, null);
        new RewardAdListener(load).onAdEvent(2, "");
        assertEquals("没有完整看完广告，无奖励", ShadowToast.getTextOfLatestToast());
        // A reply with no placements yields the 无视频 toast.
        load.onResult(new Get_Adv_Pro_Parse());
        assertEquals("无视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pangleAdCachedAfterCancellingPaysWhenShown() {
        Backend.login("13800000001");
        EarnJindouItem item = new EarnJindouItem();
        item.type = 9;
        int[] finished = {0};
        // Built directly so the test can feed the same reply to it twice.
        AdvLoadCallback load = new AdvLoadCallback(activity, item, () -> finished[0]++);
        Get_Adv_Pro_Parse p = (Get_Adv_Pro_Parse) Backend.call("get_adv_pro.php", Get_Adv_Pro_Parse.class, "adv_type", "2:1");
        assertEquals(0, p.list.get(0).adv_pf);
        load.onResult(p);
        // the user cancels the waiting dialog before the ad arrives: it is kept for the next tap
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.reward_cancel).performClick();
        // Lets the cancel and any queued callbacks run on the main looper before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        load.onResult(p);
        Backend.await(() -> finished[0] == 1);
        awaitTongji(p.list.get(0).adv_id, "0 3 2");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFormatReachesItsContainerThroughBothSdks() {
        // adv_type, then the events of its adv_pf 0 and adv_pf 1 placement
        String[][] cases = {{"0", "0 6", "0 2"}, {"1", "3 0", "0"}, {"4", "0 3 2", "0 2"}, {"5", "3 0", "0"}};
        for (String[] c : cases) {
            // The ":2" suffix is checked to return two placements, one per adv_pf.
            Get_Adv_Pro_Parse p = (Get_Adv_Pro_Parse) Backend.call("get_adv_pro.php", Get_Adv_Pro_Parse.class, "adv_type", c[0] + ":2");
            assertEquals(2, p.list.size());
            for (AdvItem item : p.list) {
                FrameLayout box = new FrameLayout(activity);
                StringBuilder got = new StringBuilder();
                AdManager.showAd(activity, box, item, (flag, msg) -> got.append(got.length() > 0 ? " " : "").append(flag));
                // c[1 + adv_pf] picks the expected events; for example, adv_type 1 with adv_pf 0
                // expects "3 0".
                awaitTongji(item.adv_id, c[1 + item.adv_pf]);
                assertEquals(c[1 + item.adv_pf], got.toString());
                // full-screen and interstitial ads use no container
                assertEquals(c[0].equals("4") ? 0 : 1, box.getChildCount());
            }
        }
        // the feed placed once: both feed placements were shown once, so 103 (adv_pf 0) comes first
        FrameLayout top = new FrameLayout(activity);
        AdManager.loadFeedAdOnce(activity, top, null);
        Backend.await(() -> top.getChildCount() == 1);
        awaitTongji("103", "3 0 3 0");

        // adv_type 3 is in none of the cases above; showAd reports no flag and adds no view.
        AdvItem unknown = new AdvItem();
        unknown.adv_type = 3;
        unknown.adv_code = "945000103";
        unknown.adv_id = "103";
        FrameLayout box = new FrameLayout(activity);
        StringBuilder got = new StringBuilder();
        AdManager.showAd(activity, box, unknown, (flag, msg) -> got.append(flag));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", got.toString());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void privacyControllerDeniesEachCapabilitySetToOne() {
        // Each outer round sets one key to "1" and the other three to "0". That capability must
        // read false and the rest true; for example, key location gives false, true, true, true.
        PrivacyController pc = new PrivacyController(activity);
        String[] keys = {"location", "phonestate", "wifistate", "writestorage"};
        for (String key : keys) {
            for (String k : keys) AppUtil.saveSetting(activity, k, k.equals(key) ? "1" : "0");
            boolean[] got = {pc.isCanUseLocation(), pc.isCanUsePhoneState(), pc.isCanUseWifiState(), pc.isCanUseWriteExternal()};
            for (int i = 0; i < keys.length; i++) assertEquals(key + " " + keys[i], !keys[i].equals(key), got[i]);
        }
    }
}
