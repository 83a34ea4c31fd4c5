/*
 * Robolectric tests of the red-packet rank screens. setUp logs in and records twelve grabs of 10
 * through qiang_hongbao.php, so the lists hold more than one page. The day-rank test checks the
 * header with the user's own row, the prize link, the logged-out header that leads to login, and
 * leaving before the reply. The other test pages the lucky list and the user's own list the way
 * the other paged screens are paged.
 */
package com.lanmevik.salaryman.ui.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.WebActivity;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.share.AppUtil;
import app.ui.hongbao.RankDayFragment;

/** 排行 (day rank with my header), 手气榜 and 我的手气 (paged lists). */
@RunWith(RobolectricTestRunner.class)
public class HongbaoListsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        // Twelve grabs exceed the page size of 10, so load more has rows left to fetch.
        for (int i = 0; i < 12; i++) Backend.call("qiang_hongbao.php", Common_parse.class, "jindou", "10");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(SwipeRefreshListView list, int i) {
        // A new holder of view type 1 is bound to position i each call, so no layout is needed.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list.recyclerView, 1);
        list.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    static int count(SwipeRefreshListView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void dayRankShowsMyRowOrLoginLink() {
        // rotated: the system makes the fragment again
        Rank_Day_Activity a = Robolectric.buildActivity(Rank_Day_Activity.class).setup().recreate().get();
        View v = a.getWindow().getDecorView();
        // The header is filled after the rank reply, so the test waits for the nickname.
        Backend.await(() -> "小王".equals(text(v, R.id.nickname)));
        // Amounts are shown with two decimals.
        assertTrue(text(v, R.id.money).matches("\\d+\\.\\d\\d"));
        // The prize page URL is built from the configured server base.
        assertEquals(AppUtil.getServer(a) + "/rank_prize.html", Rank_Day_Activity.rank_prize_url);
        v.findViewById(R.id.prize_text).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Rank_Day_Activity.rank_prize_url, web.getStringExtra("url"));
        SwipeRefreshListView list = v.findViewById(R.id.svList);
        assertTrue(count(list) > 0);
        assertTrue(text(row(list, 0), R.id.tvUserName).length() > 0);

        // Clearing uid and sid logs the user out, so the next screen shows the login prompt.
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "uid", "");
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "sid", "");
        Rank_Day_Activity b = Robolectric.buildActivity(Rank_Day_Activity.class).setup().get();
        View w = b.getWindow().getDecorView();
        Backend.await(() -> "未登录".equals(text(w, R.id.nickname)));
        w.findViewById(R.id.nickname).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        // left before the rank reply arrives
        RankDayFragment f;
        // Holding the server's monitor keeps the rank reply from being handled until the activity
        // is destroyed.
        synchronized (Backend.server) {
            ActivityController<Rank_Day_Activity> c = Robolectric.buildActivity(Rank_Day_Activity.class).setup();
            f = (RankDayFragment) c.get().getSupportFragmentManager().getFragments().get(0);
            c.pause().stop().destroy();
        }
        // loading turns false once the late reply is handled on the destroyed fragment without a
        // crash.
        Backend.await(() -> !f.loading);
    }

    @Test
    public void luckyAndShouqiListsPage() throws Exception {
        // today's grabs, largest first (at least the 12 above), and my own grabs (12 + 2 seeded)
        Class<?>[] screens = {Rank_Day_Lucky_Activity.class, ShouQi_Activity.class};
        // Per screen: the id of the name view, then of the amount view.
        int[][] ids = {{R.id.tvUserName, R.id.tvLuckyHongbao}, {R.id.tv_name, R.id.tv_hongbao}};
        for (int k = 0; k < 2; k++) {
            Activity a = Robolectric.buildActivity(screens[k].asSubclass(Activity.class)).setup().get();
            SwipeRefreshListView list = a.findViewById(R.id.svList);
            Backend.await(() -> count(list) == 10);
            assertTrue(text(row(list, 0), ids[k][1]).matches("\\d+\\.\\d\\d"));
            // Only the user's own list is sure to show the user's name in row 0.
            if (k == 1) assertEquals("小王", text(row(list, 0), ids[k][0]));
            Backend.refreshDuringLoadMore(list);
            Backend.await(() -> count(list) == 10 && !list.isRefreshing());
            list.loadMoreListener.onLoadMore();
            // The day list's total depends on all of today's grabs, so only more than one page is
            // checked.
            Backend.await(() -> count(list) > 10);
            list.setRefreshing(true); // as a pull does before calling refreshCallback
            list.refreshCallback.onRefresh();
            // The refresh starts again from the first page, leaving 10 rows.
            Backend.await(() -> count(list) == 10);
        }
    }
}
