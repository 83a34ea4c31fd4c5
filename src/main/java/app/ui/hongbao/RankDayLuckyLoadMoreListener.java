/*
 * Load-more listener that forwards each load-more request of the list to the held
 * Rank_Day_Lucky_Activity's loadData. Any paging or guarding against repeated calls is left to
 * that method.
 */
package app.ui.hongbao;

import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Lucky_Activity;

public class RankDayLuckyLoadMoreListener implements SwipeRefreshListView.OnLoadMoreListener {
    public final Rank_Day_Lucky_Activity activity;
    @Override
    public void onLoadMore() {
        activity.loadData();
    }

    public RankDayLuckyLoadMoreListener(Rank_Day_Lucky_Activity activity) {
        this.activity = activity;
    }
}
