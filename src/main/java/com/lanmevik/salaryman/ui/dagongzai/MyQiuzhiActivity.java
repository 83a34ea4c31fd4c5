/*
 * Fills the JobListActivity list from get_my_qiuzhi.php by page number, and cancels an entry
 * through submit_qiuzhi_cancel.php. pageIndex is shared by every request: a refresh resets it to
 * 0, and each reply moves it on by one, so load more asks for the following page.
 */
package com.lanmevik.salaryman.ui.dagongzai;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.jobs.JobListActivity;

import app.net.ResultCallback;
import app.ui.joblist.JobListCallback;

/**
 * The user's job applications (求职), paged by page number (0 = first page); tapping a row offers
 * to cancel it, and JobListCallback reloads the list.
 */
public class MyQiuzhiActivity extends JobListActivity {

    public int pageIndex = 0;

    /**
     * Sends the current pageIndex; loadPage replaces the rows when it is 0 and appends them for
     * any other value.
     */
    public void reload() {
        loadPage("get_my_qiuzhi.php", "page", pageIndex, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                // Advances only once a reply arrives. For example, after page 0 answers, pageIndex
                // is 1 and the next load more asks for page 1.
                pageIndex++;
            }
        });
    }

    @Override
    public void act(CommItem item) {
        send("submit_qiuzhi_cancel.php", item, new JobListCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent("我的求职", "确定取消吗？");
        listView.refreshCallback = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                reload();
            }
        };
        listView.loadMoreListener = new SwipeRefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                reload();
            }
        };
        reload();
    }
}
