/*
 * Pull-to-refresh listener that calls the held Rank_Day_Lucky_Activity's loadData, the same method
 * its load-more listener uses.
 */
package app.ui.hongbao;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Lucky_Activity;

public class RankDayLuckyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Rank_Day_Lucky_Activity activity;
    @Override
    public void onRefresh() {
        activity.loadData();
    }

    public RankDayLuckyRefreshListener(Rank_Day_Lucky_Activity activity) {
        this.activity = activity;
    }
}
