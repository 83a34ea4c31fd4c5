/*
 * Pull-to-refresh listener that calls loadData on the held ShouQi_Activity each time the list is
 * pulled down.
 */
package app.ui.hongbao;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.ui.hongbao.ShouQi_Activity;

public class ShouQiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShouQi_Activity activity;
    @Override
    public void onRefresh() {
        activity.loadData();
    }

    public ShouQiRefreshListener(ShouQi_Activity activity) {
        this.activity = activity;
    }
}
