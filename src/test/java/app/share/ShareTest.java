/*
 * Checks the share dialog and the direct share call against a backend started on a local port.
 * setUp starts the backend, stores its parsed get_pro.php reply in MainApplication.proParse,
 * builds a bare activity and waits until DialogHelper.sdkReady is true. The ad slot and the share
 * icons are therefore usable when a test runs, and tearDown stops the server. The dialog test
 * clicks the qq and qzone icons twice. The first time no matching package is installed. Before the
 * second time it registers a package whose activity accepts mqqapi VIEW intents, so the same
 * clicks start an activity instead of opening a dialog.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.ViewGroup;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.GetProParse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.ads.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Backend.call sends one request and blocks on the looper until the reply is parsed. The
        // static field is therefore filled before the activity is built.
        MainApplication.proParse = (GetProParse) Backend.call("get_pro.php", GetProParse.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Backend.await idles the main looper every 5 ms until the flag turns true, and fails the
        // test after ten seconds.
        Backend.await(() -> DialogHelper.sdkReady);
        // The external storage state is set to mounted, so any check of it during sharing sees
        // storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Takes the next started intent off the shadow activity's queue and returns its data URI. It
     * throws if no activity was started, so it is used only where a start is expected.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void shareDialogSendsEachIconToItsTarget() {
        DialogHelper.showShareDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup adv = dialog.findViewById(R.id.rl_adv_content);
        // The icons are clicked only after the ad container holds exactly one child, so the dialog
        // is fully filled first.
        Backend.await(() -> adv.getChildCount() == 1);

        dialog.findViewById(R.id.wechat).performClick();
        // lastShareScene records the scene of the last share: 0 after the wechat icon, 1 after the
        // timeline icon.
        assertEquals(0, AppUtil.lastShareScene);
        dialog.findViewById(R.id.timeline).performClick();
        assertEquals(1, AppUtil.lastShareScene);

        // without QQ both QQ icons offer the download
        dialog.findViewById(R.id.qq).performClick();
        // With no package able to take the share, clicking the qq icon opens another alert dialog
        // of type d.f.b.a.
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(download instanceof d.f.b.a);
        dialog.findViewById(R.id.qzone).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof d.f.b.a);
        // Each click builds a new dialog; the qzone one is a different object from the one opened
        // by qq.
        assertNotSame(download, ShadowAlertDialog.getLatestAlertDialog());

        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        pm.installPackage(qq);
        // The activity is registered under the installed package, and its filter accepts VIEW with
        // the default category and the mqqapi scheme, so such an intent resolves to it.
        ComponentName jump = new ComponentName(qq.packageName, qq.packageName + ".JumpActivity");
        pm.addActivityIfNotPresent(jump);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqapi");
        pm.addIntentFilterForActivity(jump, filter);
        dialog.findViewById(R.id.qq).performClick();
        // Now both icons start a VIEW intent whose URI prefix tells the targets apart:
        // share/to_fri for qq, share/to_qzone for qzone.
        assertTrue(nextStarted().startsWith("mqqapi://share/to_fri?"));
        dialog.findViewById(R.id.qzone).performClick();
        assertTrue(nextStarted().startsWith("mqqapi://share/to_qzone?"));
    }

    @Test
    public void shareToTencentStopsOnBadInput() throws Exception {
        // Both scene 0 and scene 1 reject a non-http target with code -5. An empty title with an
        // http target gives -6. Each failure only shows a toast, so no activity is started.
        AppUtil.shareToTencent(activity, 0, "t", "s", "ftp://x");
        assertEquals("error:code:-5, msg:targetUrl有误, detail:null", ShadowToast.getTextOfLatestToast());
        AppUtil.shareToTencent(activity, 1, "t", "s", "ftp://x");
        assertEquals("error:code:-5, msg:targetUrl有误, detail:null", ShadowToast.getTextOfLatestToast());
        AppUtil.shareToTencent(activity, 1, "", "", "http://x");
        assertEquals("error:code:-6, msg:title不能为空!, detail:null", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
