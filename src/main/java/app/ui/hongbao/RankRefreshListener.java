/*
 * Pull-to-refresh listener that calls loadRankList on the held RankDayFragment. It resets nothing,
 * so a pending request turns the refresh into a no-op.
 */
package app.ui.hongbao;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RankDayFragment fragment;
    @Override
    public void onRefresh() {
        fragment.loadRankList();
    }

    public RankRefreshListener(RankDayFragment fragment) {
        this.fragment = fragment;
    }
}
