/*
 * Fills the JobListActivity list from get_my_submit_job.php using a lastid cursor, and closes an
 * entry through submit_job_close.php. Each reply's lastid becomes the next request's value, stored
 * after loadPage has updated the rows. A refresh puts the cursor back to 0, so the rows are
 * replaced rather than appended.
 */
package com.lanmevik.salaryman.ui.jobs;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.net.ResultCallback;
import app.ui.qiuzhu.MySubmitJobCallback;

/**
 * The jobs the user posted (招聘), paged with a lastid cursor (0 = first page); tapping a row offers
 * to close it, and MySubmitJobCallback reloads the list.
 */
public class MySubmitJobActivity extends JobListActivity {

    public int lastId = 0;

    public void loadData() {
        loadPage("get_my_submit_job.php", "lastid", lastId, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                lastId = ((Common_parse) data).lastid;
            }
        });
    }

    @Override
    public void act(CommItem item) {
        send("submit_job_close.php", item, new MySubmitJobCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent("我的招聘", "确定关闭吗？");
        listView.refreshCallback = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading, so loadPage sees 0 and replaces the rows instead of
                // appending.
                lastId = 0;
                loadData();
            }
        };
        listView.loadMoreListener = new SwipeRefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        };
        loadData();
    }
}
