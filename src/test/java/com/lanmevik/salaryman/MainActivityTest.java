/*
 * Tests the main screen against the local backend: the unread badge, the update dialog with its
 * download and install path, tab switching, the help list with paging and refresh, and a closed
 * post's detail screen. Helpers use reflection to bind adapter rows, set private fields and call
 * StubServer's private add method. This lets tests seed posts that no endpoint creates. setUp
 * starts the backend and tearDown stops it; one test stops it early so every request fails.
 */
package com.lanmevik.salaryman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.lanmevik.salaryman.parse.QiuZhu_Item;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.earndoudou.EarnDoudouFragment;
import com.lanmevik.salaryman.ui.my.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.callbacks.DownloadTask;
import app.ui.qiuzhu.QiuZhuZiYuanFragment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before public void setUp() throws Exception { Backend.start(); }
    @After public void tearDown() { Backend.stop(); }

    static Fragment tab(MainActivity a) {
        // The fragment currently in push_container. It may be null or the previous tab while a
        // switch is pending, so callers poll it.
        return a.getSupportFragmentManager().findFragmentById(R.id.push_container);
    }

    /** A row of the list, created and bound by its adapter. */
    public static View row(SwipeRefreshListView lv, int position) {
        // Creates a holder of view type 1 and binds it directly, so a row can be read and clicked
        // without the list laying out.
        RecyclerView.ViewHolder h = lv.getAdapter().onCreateViewHolder(lv.recyclerView, 1);
        lv.getAdapter().onBindViewHolder(h, position);
        return h.itemView;
    }

    static void set(Object o, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class. setAccessible
        // opens private ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** A help request put straight into the stand-in's state (no endpoint creates posts). */
    static Object addPost(int uid, long time) throws Exception {
        // add is private on StubServer. It takes "0", the poster's uid and a time in seconds, and
        // returns the new record, whose fields the tests then set.
        Method add = StubServer.class.getDeclaredMethod("add", String.class, int.class, long.class);
        add.setAccessible(true);
        return add.invoke(Backend.server, "0", uid, time);
    }

    @Test public void tabsBadgeAndUpdate() {
        Backend.login("13800000001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BadgeDrawable[] badge = new BadgeDrawable[1];
        // The badge exists only after the unread reply arrives, so the lookup repeats inside await
        // and keeps the last result.
        Backend.await(() -> (badge[0] = a.binding.bottomNav.getBadge(R.id.nav_my)) != null);
        assertTrue(badge[0].isVisible());
        assertEquals(1, badge[0].getNumber()); // one unread message of user 1

        // the seeded version is newer than the app's
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        TextView confirm = update.findViewById(R.id.confirm_btn);
        assertEquals("升级", confirm.getText().toString());
        // Confirming starts the download: the progress layout is shown and exactly one
        // DownloadManager request is queued.
        confirm.performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.progress_layout).getVisibility());
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        // Android hands a receiver the activity that registered it (Robolectric its base context), so
        // it is called here. A failed download is not installed.
        BroadcastReceiver done = null;
        // The completion receiver is picked by its class from the receivers registered on the
        // application.
        for (ShadowApplication.Wrapper w : shadowOf(a.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof DownloadTask.DownloadCompleteReceiver) done = w.broadcastReceiver;
        }
        // The status is set on the queued request before each broadcast, so the receiver first
        // sees FAILED and then SUCCESSFUL.
        request.setStatus(DownloadManager.STATUS_FAILED);
        done.onReceive(a, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // done, but installing unknown apps is not allowed yet: ask, and refusing closes
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        done.onReceive(a, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals(AndroidOPermissionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Built on its own from the started class. The negative button finishes it with a toast,
        // and the positive button leaves for the settings screen.
        AndroidOPermissionActivity p = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup().get();
        p.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("授权失败，无法安装应用", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // allowed in the settings and back: the downloaded update is installed
        AndroidOPermissionActivity q = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup().get();
        q.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Installs become allowed before the settings screen's result comes back, as if the user
        // switched the option on there.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        // as on a device, the public Downloads folder lies in external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Even a RESULT_CANCELED result leads to the install, since installs are now allowed. The
        // install intent carries the package archive type and salaryman.apk, and the permission
        // screen finishes.
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("salaryman.apk") && q.isFinishing());

        // The first tab is built with type_busi 0; selecting nav_ziyuan replaces it with one whose
        // type_busi is 1.
        assertEquals(0, tab(a).getArguments().getInt("type_busi"));
        a.binding.bottomNav.setSelectedItemId(R.id.nav_ziyuan);
        Backend.await(() -> tab(a) != null && tab(a).getArguments() != null
                && tab(a).getArguments().getInt("type_busi") == 1);
        a.binding.bottomNav.setSelectedItemId(R.id.nav_earn);
        Backend.await(() -> tab(a) instanceof EarnDoudouFragment);
        a.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        Backend.await(() -> tab(a) instanceof MyFragment);
    }

    @Test public void qiuzhuTabOpensWithTheBackendDown() {
        Backend.stop(); // every request now gets the 999 reply, which has no list
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab still appears, and its live data holds the 999 error reply while the list stays
        // empty.
        Backend.await(() -> tab(a) instanceof QiuZhuZiYuanFragment
                && ((QiuZhuZiYuanFragment) tab(a)).viewModel.liveData.getValue() != null);
        assertEquals(999, ((QiuZhuZiYuanFragment) tab(a)).viewModel.liveData.getValue().errorcode);
        assertEquals(0, ((QiuZhuZiYuanFragment) tab(a)).listView.getAdapter().getItemCount());
    }

    @Test public void closedPostDetailToastsTheMessage() throws Exception {
        // The time is in seconds, as the records use. Status 3 makes the detail request fail, and
        // the screen only shows a toast.
        Object r = addPost(2, System.currentTimeMillis() / 1000);
        set(r, "status", 3);
        Field id = r.getClass().getDeclaredField("id");
        id.setAccessible(true);
        Robolectric.buildActivity(QiuZhu_ZiYuan_Detail_Activity.class, new Intent()
                .putExtra("id", id.getInt(r)).putExtra("type_busi", 0)).setup();
        Backend.await(() -> "内容不存在或已关闭".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void qiuzhuListPagesRefreshesAndOpensDetail() throws Exception {
        // twelve more help requests, so the list has a second page (ten a page)
        long now = System.currentTimeMillis() / 1000;
        // Each post gets a distinct refresh time, now - i, so the list shows them newest first and
        // post 0 lands in row 0.
        for (int i = 0; i < 12; i++) {
            Object r = addPost(1, now);
            set(r, "status", 1);
            set(r, "title", "新求助" + i);
            set(r, "refresh", now - i);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page holds ten rows.
        Backend.await(() -> tab(a) instanceof QiuZhuZiYuanFragment
                && ((QiuZhuZiYuanFragment) tab(a)).listView.getAdapter().getItemCount() == 10);
        QiuZhuZiYuanFragment f = (QiuZhuZiYuanFragment) tab(a);
        SwipeRefreshListView lv = f.listView;
        assertEquals("新求助0", ((QiuZhu_Item) lv.getAdapter().items.get(0)).title);
        lv.loadMoreListener.onLoadMore();
        // Page two brings the last two new posts plus two seeded ones: 10 + 2 + 2 = 14 rows, and
        // lastId becomes 14.
        Backend.await(() -> lv.getAdapter().getItemCount() == 14); // two seeded rows are shown
        assertEquals(14, f.viewModel.lastId);
        // A refresh drops the list back to the first page of ten rows.
        lv.refreshCallback.onRefresh();
        Backend.await(() -> lv.getAdapter().getItemCount() == 10);
        // page two arrives after a pull to refresh: appended, then replaced by the first page
        int first = f.viewModel.lastId;
        // The page-two reply is held on the looper while a refresh starts. After both are handled
        // the list again has ten rows, refreshing is off, and lastId and items equal the first
        // page's.
        Backend.refreshDuringLoadMore(lv);
        Backend.await(() -> lv.getAdapter().getItemCount() == 10 && !lv.isRefreshing());
        assertEquals(first, f.viewModel.lastId);
        assertEquals(10, f.viewModel.items.size());

        // Row 2 is bound through the adapter. Clicking it starts the detail screen with that
        // item's id and type_busi 0.
        QiuZhu_Item item = (QiuZhu_Item) lv.getAdapter().items.get(2);
        View row = row(lv, 2);
        assertEquals("新求助2", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(QiuZhu_ZiYuan_Detail_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(item.id, i.getIntExtra("id", -1));
        assertEquals(0, i.getIntExtra("type_busi", -1));

        // Switching to nav_ziyuan builds a new fragment whose list loads two rows, starting with
        // its own seeded title.
        a.binding.bottomNav.setSelectedItemId(R.id.nav_ziyuan);
        Backend.await(() -> tab(a) != f && ((QiuZhuZiYuanFragment) tab(a)).listView != null
                && ((QiuZhuZiYuanFragment) tab(a)).listView.getAdapter().getItemCount() == 2);
        assertEquals("简历模板十套", ((QiuZhu_Item) ((QiuZhuZiYuanFragment) tab(a)).listView.getAdapter().items.get(0)).title);
    }
}
