/*
 * Robolectric tests that drive the app's paged list screens against a backend started fresh and
 * logged in before each test. Rows beyond those seeded are added by reflection on Backend.server,
 * then each test opens a screen and polls with Backend.await until the adapter reaches the
 * expected count. From there it exercises refresh, load more and per-row actions. The helpers read
 * the SwipeRefreshListView's adapter directly: row binds a new holder so a row can be inspected
 * without layout, and item and indexOf read the parsed CommItem list. Counts assume a page size of
 * 10.
 */
package com.lanmevik.salaryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.dagongzai.MyQiuzhiActivity;
import com.lanmevik.salaryman.ui.jobs.MySubmitJobActivity;
import com.lanmevik.salaryman.ui.my.MyJindouMingxiActivity;
import com.lanmevik.salaryman.ui.my.MyMsgActivity;
import com.lanmevik.salaryman.ui.my.MyTiKuanActivity;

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
import java.lang.reflect.Method;

import app.share.AppUtil;
import app.ui.invite.InviteListFragment;
import server.StubServer;

/** The paged record lists, the user's own posts and their detail, invites and the job lists. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Before
    public void setUp() throws Exception {
        // The login below needs the backend running, so start must come first.
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() {
        // Stopping the backend drops rows added by addRows and by row actions, so no test sees
        // another's state.
        Backend.stop();
    }

    /** Puts n more rows of a kind into the stand-in's state (no endpoint creates them): newest last, statuses cycling. */
    static void addRows(String kind, int uid, int n) throws Exception {
        // add is not public, so it is found by its exact signature (kind, uid, time in seconds)
        // and opened with setAccessible.
        Method add = StubServer.class.getDeclaredMethod("add", String.class, int.class, long.class);
        add.setAccessible(true);
        for (int i = 0; i < n; i++) {
            // Times start a minute before now and rise by one second per row, so row n-1 is the
            // newest. With n = 11 they run from now-60 to now-49. Status cycles 0..2 for tk and
            // 0..3 otherwise, so ten rows cover every status.
            Object r = add.invoke(Backend.server, kind, uid, System.currentTimeMillis() / 1000 - 60 + i);
            set(r, "title", kind + " row " + i);
            set(r, "content", kind + " content " + i);
            set(r, "status", i % (kind.equals("tk") ? 3 : 4));
            set(r, "type", 1); // an invite's inviter (user 1); a post's category
            set(r, "amount", 5L);
        }
    }

    static void set(Object o, String name, Object value) throws Exception {
        // getDeclaredField only sees fields declared on the record's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Row i as the list binds it. */
    static View row(SwipeRefreshListView list, int i) {
        // Each call makes and binds a new holder of view type 1, so the view reflects only what
        // binding sets, not any earlier state of a laid-out row.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list.recyclerView, 1);
        list.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    static int count(SwipeRefreshListView list) {
        return list.getAdapter().getItemCount();
    }

    static CommItem item(SwipeRefreshListView list, int i) {
        // The cast assumes the adapter's backing list holds CommItem rows.
        return (CommItem) list.getAdapter().items.get(i);
    }

    static int indexOf(SwipeRefreshListView list, int status) {
        int i = 0;
        while (item(list, i).status != status) i++;
        return i;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Presses 确定 on the confirm dialog just shown. */
    static void confirm() {
        // Uses whatever dialog Robolectric recorded last; its right button is the confirming one.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightbtn).performClick();
    }

    @Test
    public void myPostsPageActAndOpenTheirDetail() throws Exception {
        // The same scenario runs for both business types. Rows of kind "0" added in the first pass
        // stay in the server for the second.
        for (int busi = 0; busi < 2; busi++) {
            addRows("" + busi, 1, 11); // 12 with the seeded one
            // type_busi selects which of the user's post lists is shown, checked through the
            // title.
            My_QiuZhu_ZiYuan_Activity a = Robolectric.buildActivity(My_QiuZhu_ZiYuan_Activity.class,
                    new Intent().putExtra("type_busi", busi)).setup().get();
            assertEquals(busi == 0 ? "我的待解决" : "我的资源", text(a.getWindow().getDecorView(), R.id.title));
            SwipeRefreshListView list = a.findViewById(R.id.id_srl);
            // The first page holds 10 of the 12 rows.
            Backend.await(() -> count(list) == 10);
            // lastId after the first page is the cursor for page two. Later checks compare against
            // it to tell which page was loaded last.
            int first = a.lastId;
            // page two arrives after a pull to refresh: appended, then replaced by the first page
            Backend.refreshDuringLoadMore(list);
            // Waiting for both 10 rows and refreshing off shows the late page-two reply did not
            // leave 20 rows behind.
            Backend.await(() -> count(list) == 10 && !list.isRefreshing());
            assertEquals(first, a.lastId);
            // With the first-page cursor this fetches the remaining 2 rows: 10 + 2 = 12.
            list.loadMoreListener.onLoadMore();
            Backend.await(() -> count(list) == 12);
            assertEquals(3, list.getAdapter().loadState); // the last page
            assertNotEquals(first, a.lastId);
            // Refresh restarts from the first page, so the count falls from 12 to 10 and lastId
            // returns to its first-page value.
            list.refreshCallback.onRefresh();
            Backend.await(() -> count(list) == 10);
            assertEquals(first, a.lastId);

            // Statuses 0..3 all appear in ten rows, so every visibility case is checked: 3 hides
            // close, and only 1 shows refresh.
            for (int i = 0; i < 10; i++) {
                int s = item(list, i).status;
                View r = row(list, i);
                assertEquals(s == 3 ? View.GONE : View.VISIBLE, r.findViewById(R.id.closeLL).getVisibility());
                assertEquals(s == 1 ? View.VISIBLE : View.GONE, r.findViewById(R.id.freshLL).getVisibility());
            }

            // A status-1 row shows both the refresh and close controls. The holder h is kept so
            // the final rebinding can reuse the same view.
            int i = indexOf(list, 1);
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list.recyclerView, 1);
            list.getAdapter().bindViewHolder(h, i);
            View r = h.itemView;
            // Each action asks for confirmation, and its reply arrives asynchronously, hence the
            // waits.
            r.findViewById(R.id.freshLL).performClick();
            confirm();
            Backend.await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
            // Closing changes this bound view in place: the label becomes 已关闭 and del turns
            // INVISIBLE.
            r.findViewById(R.id.closeLL).performClick();
            confirm();
            Backend.await(() -> "已关闭".equals(text(r, R.id.action)));
            assertEquals(View.INVISIBLE, r.findViewById(R.id.del).getVisibility());

            r.performClick();
            // The captured intent is used to build the detail screen so the extras the row put in
            // reach it.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(QiuZhu_ZiYuan_Detail_Activity.class.getName(), next.getComponent().getClassName());
            Activity d = Robolectric.buildActivity(QiuZhu_ZiYuan_Detail_Activity.class, next).setup().get();
            View dv = d.getWindow().getDecorView();
            // The detail screen loads its data after start. Its content text is the row title with
            // row replaced, e.g. "1 row 5" becomes "1 content 5", as addRows wrote it.
            Backend.await(() -> item(list, i).title.equals(text(dv, R.id.detail_title)));
            assertEquals(item(list, i).title.replace("row", "content"), text(dv, R.id.detail_content));
            assertEquals("小王", text(dv, R.id.detail_username));

            // the closed row's view re-bound to another post, as on scrolling, offers 关闭 again
            list.getAdapter().bindViewHolder(h, indexOf(list, 0));
            // Rebinding to a status-0 row must undo the label and del visibility the close reply
            // set on this view.
            assertEquals("关闭", text(r, R.id.action));
            assertEquals(View.VISIBLE, r.findViewById(R.id.del).getVisibility());
        }
    }

    @Test
    public void recordListsPage() throws Exception {
        addRows("jd", 1, 11);
        addRows("msg", 1, 11);
        addRows("tk", 1, 11);
        Class<?>[] screens = {MyJindouMingxiActivity.class, MyMsgActivity.class, MyTiKuanActivity.class};
        // Jindou and message lists have two seeded rows; withdrawals have one.
        int[] totals = {13, 13, 12}; // with the seeded rows
        // Row 10 is newest and listed first. The screens show different fields of it: jd its
        // title, msg its content, tk its amount of 5 as 5元.
        String[] newest = {"jd row 10", "msg content 10", "5元"};
        for (int k = 0; k < 3; k++) {
            // asSubclass turns each Class<?> entry into the Activity type buildActivity requires.
            Activity a = Robolectric.buildActivity(screens[k].asSubclass(Activity.class)).setup().get();
            SwipeRefreshListView list = a.findViewById(R.id.swipeRefreshLayout);
            Backend.await(() -> count(list) == 10);
            assertEquals(newest[k], text(row(list, 0), R.id.msgTextView));
            Backend.refreshDuringLoadMore(list);
            Backend.await(() -> count(list) == 10 && !list.isRefreshing());
            list.loadMoreListener.onLoadMore();
            // k changes in the loop and cannot be captured by the lambda, so the total is copied
            // into an effectively final local.
            int total = totals[k];
            Backend.await(() -> count(list) == total);
            // loadState 3 marks the last page, as in the post lists.
            assertEquals(3, list.getAdapter().loadState);
        }

        Backend.login("13800000002"); // no withdrawals
        Robolectric.buildActivity(MyTiKuanActivity.class).setup();
        // An empty withdrawal list is reported by a toast rather than by rows.
        Backend.await(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitesPageWithLastidAndRefreshResetsIt() throws Exception {
        addRows("inv", 2, 11); // 12 invited by user 1 with the seeded one
        // rotated: the system makes the fragment again
        Invite_Earn_Jindou_Activity a = Robolectric.buildActivity(Invite_Earn_Jindou_Activity.class).setup().recreate().get();
        // After recreate, index 0 is the fragment the system made for the new activity, not the
        // one built before rotation.
        InviteListFragment f = (InviteListFragment) a.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> count(f.listView) == 10);
        int first = f.lastId;
        // a pull to refresh while page two is on its way is not skipped
        Backend.refreshDuringLoadMore(f.listView);
        Backend.await(() -> count(f.listView) == 10 && !f.listView.isRefreshing());
        assertEquals(first, f.lastId);
        assertEquals("邀请好友", text(row(f.listView, 0), R.id.tvTitle));
        f.listView.loadMoreListener.onLoadMore();
        Backend.await(() -> count(f.listView) == 12);
        assertEquals(3, f.listView.getAdapter().loadState);
        assertNotEquals(first, f.lastId);
        f.listView.refreshCallback.onRefresh();
        // onRefresh clears lastId at once, before any reply, so this is checked without waiting.
        // The reply then sets it back.
        assertEquals(0, f.lastId);
        Backend.await(() -> count(f.listView) == 10);
        assertEquals(first, f.lastId);

        // logged out and gone before the reply (请先登录) arrives: no toast and no crash
        AppUtil.saveSetting(a, "sid", "");
        InviteListFragment g;
        // Holding the server's monitor while the activity is built and destroyed keeps the reply
        // from being handled until the fragment is gone.
        synchronized (Backend.server) {
            ActivityController<Invite_Earn_Jindou_Activity> c = Robolectric.buildActivity(Invite_Earn_Jindou_Activity.class).setup();
            g = (InviteListFragment) c.get().getSupportFragmentManager().getFragments().get(0);
            c.pause().stop().destroy();
        }
        // loading going false proves the late reply was handled, so the toast check is not passing
        // only because nothing had arrived yet.
        Backend.await(() -> !g.loading);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void jobCallbacksShowTheMessageAndReloadTheFirstPage() {
        MyQiuzhiActivity q = Robolectric.buildActivity(MyQiuzhiActivity.class).setup().get();
        SwipeRefreshListView ql = q.findViewById(R.id.swipeRefreshLayout);
        // The seeded account has two entries in each job list.
        Backend.await(() -> count(ql) == 2);
        row(ql, 0).performClick();
        confirm(); // submit_qiuzhi_cancel.php → JobListCallback
        // The callback reloads the first page: the count stays 2 and row 0 now carries status 3,
        // shown as 已取消.
        Backend.await(() -> item(ql, 0).status == 3);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(ql));
        assertEquals("已取消", text(row(ql, 0), R.id.status));

        MySubmitJobActivity j = Robolectric.buildActivity(MySubmitJobActivity.class).setup().get();
        SwipeRefreshListView jl = j.findViewById(R.id.swipeRefreshLayout);
        Backend.await(() -> count(jl) == 2);
        // The first status-1 row is looked up rather than assumed to be at position 0.
        int i = indexOf(jl, 1);
        row(jl, i).performClick();
        confirm(); // submit_job_close.php → MySubmitJobCallback
        Backend.await(() -> item(jl, i).status == 3);
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(jl));
    }
}
