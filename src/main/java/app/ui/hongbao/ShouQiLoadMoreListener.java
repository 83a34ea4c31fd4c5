/*
 * Load-more hook for a SwipeRefreshListView: when the list asks for more rows, it calls loadData
 * on the ShouQi_Activity it was given.
 */
package app.ui.hongbao;

import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.ShouQi_Activity;

public class ShouQiLoadMoreListener implements SwipeRefreshListView.OnLoadMoreListener{
    public final ShouQi_Activity activity;

    public ShouQiLoadMoreListener(ShouQi_Activity activity){
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}
