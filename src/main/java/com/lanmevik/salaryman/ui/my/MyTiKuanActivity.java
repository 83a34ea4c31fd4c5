/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. lastId
 * is the cursor that loadList sends as "lastid" and replaces with each reply's lastid. A refresh
 * resets it to firstPageId, while load-more sends it unchanged. Unlike the other two lists, an
 * empty first page shows a short toast.
 */
package com.lanmevik.salaryman.ui.my;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.GetMyTiKuanParse;
import com.lanmevik.salaryman.parse.MyTiKuanItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

public class MyTiKuanActivity extends AppCompatActivity {

    /**
     * A cursor of 0 selects the first page, and its reply replaces the list.
     */
    public static final int firstPageId = 0;
    /**
     * This is replaced by each reply's lastid, so it always names where the next page starts.
     */
    public int lastId = firstPageId;

    public final void loadList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastid", "" + lastId);
        // A refresh may reset lastId before this reply arrives.
        final int requestLastId = lastId;
        // ApiClient parses the reply into a GetMyTiKuanParse for onResult.
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetMyTiKuanParse ret = (GetMyTiKuanParse)data;

                SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
                // Only the first page (by the cursor the request sent) replaces the list and can
                // show the empty-data toast.
                if (requestLastId == firstPageId) {
                    listView.stopLoadMore();
                    listView.getAdapter().clear();
                    listView.getAdapter().setItems(ret.list);
                    // A null list and an empty list both count as no data. An empty later page
                    // does not show the toast.
                    if (ret.list == null || ret.list.size() == 0) {
                        Toast.makeText(MyTiKuanActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // hasnextpage 0 ends load-more. Any other value allows another request.
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);

                    Point pt = listView.getScrollPosition();
                    // The restored scroll point is moved back 50 on y, so y 600 becomes 550.
                    pt.y -= 50;
                    listView.scrollToPosition(pt);
                }

                // The cursor is advanced in both branches, so a refresh reply also sets where
                // load-more continues.
                lastId = ret.lastid;
            }
        }, GetMyTiKuanParse.class);
        api.endpoint = "get_mytikuan.php";
        api.params = params;
        api.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The jindou history layout is reused, and only the title and the row layout change.
        setContentView(R.layout.activity_my_jindou_mingxi);

        TextView tv = findViewById(R.id.title);
        tv.setText("我的提款");
        DialogHelper.setStatusBarStyle(this);

        SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
        // Each mytikuan_item row shows the amount, time and status taken from one MyTiKuanItem.
        listView.setItemViewLayoutId(R.layout.mytikuan_item);
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastId = firstPageId;
                loadList();
            }
        };
        listView.loadMoreListener = new SwipeRefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadList();
            }
        };
        listView.refreshCallback = refreshListener;
        listView.setOnBindDataToViewListener(new SwipeRefreshListView.OnBindDataListener() {
            @Override
            public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object itemData) {
                MyTiKuanItem item = (MyTiKuanItem)itemData;
                TextView tv;
                tv = holder.itemView.findViewById(R.id.msgTextView);
                tv.setText(item.money);

                tv = holder.itemView.findViewById(R.id.commentDateText);
                tv.setText(item.createtime);

                tv = holder.itemView.findViewById(R.id.status);
                tv.setText(item.status);
            }
        });

        lastId = firstPageId;
        // The first load uses the first-page cursor, so the empty-data check can apply to it.
        loadList();
    }

    public void onBackClick(View v) {
        finish();
    }
}
