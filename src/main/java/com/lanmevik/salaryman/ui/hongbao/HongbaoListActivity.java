/*
 * Base screen for red-packet lists. A subclass calls setContent, sets endpoint and its list
 * listeners, then calls loadData. Each loadData sends endpoint with the lastId cursor; when the
 * reply arrives it replaces or appends the rows and keeps the reply's lastid as the next cursor.
 * endpoint must be set before the first loadData, because it is read when the request is built.
 */
package com.lanmevik.salaryman.ui.hongbao;

import android.graphics.Point;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Get_Common_List_Parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

/**
 * A red-packet record list (手气榜, 我的手气) of Common_parse rows from endpoint, paged with a
 * lastid cursor; firstPageId (0) asks for the first page.
 */
public class HongbaoListActivity extends AppCompatActivity {

    public static final int firstPageId = 0;
    public int lastId = firstPageId;
    public SwipeRefreshListView listView;
    public String endpoint;

    /** Loads the next page; a pull to refresh (the list shows its spinner) starts again at the first. */
    public void loadData() {
        if (listView.isRefreshing()) lastId = firstPageId;
        HashMap<String, String> params = new HashMap<>();
        params.put("lastid", "" + lastId);
        // A refresh may reset lastId before this reply arrives.
        final int requestLastId = lastId;
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Get_Common_List_Parse ret = (Get_Common_List_Parse) data;
                // By the cursor the request used: the first page replaces the rows, later pages
                // are appended.
                if (requestLastId == firstPageId) {
                    listView.stopLoadMore();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    // Passes true when hasnextpage is 0, the server's sign that no further page
                    // follows.
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);
                    // After appending, the list is moved to its current position shifted up by 50
                    // on y; for example, y 1200 becomes 1150.
                    Point pt = listView.getScrollPosition();
                    pt.y -= 50;
                    listView.scrollToPosition(pt);
                }
                // Stored on both branches, so after a refresh the next load more continues from
                // the cursor the first page returned.
                lastId = ret.lastid;
            }
        }, Get_Common_List_Parse.class);
        api.endpoint = endpoint;
        api.params = params;
        api.send();
    }

    /** Shows the list screen with its title and row layout. */
    public void setContent(String title, int itemLayoutId) {
        setContentView(R.layout.activity_hongbao_list);
        ((TextView) findViewById(R.id.title)).setText(title);
        DialogHelper.setStatusBarStyle(this);
        listView = findViewById(R.id.svList);
        listView.setItemViewLayoutId(itemLayoutId);
    }
}
