/*
 * Load-more listener that calls the held RankDayFragment's loadRankList, which ignores the call
 * while a request is pending.
 */
package app.ui.hongbao;

import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

public class RankLoadMoreListener implements SwipeRefreshListView.OnLoadMoreListener {
    public final RankDayFragment fragment;
    @Override
    public void onLoadMore() {
        fragment.loadRankList();
    }

    public RankLoadMoreListener(RankDayFragment fragment) {
        this.fragment = fragment;
    }
}
