/*
 * Shows the jindou history as a paged list with pull-to-refresh and load-more. lastId is the
 * paging cursor: loadList sends it as "lastid", and each reply's lastid becomes the next cursor. A
 * refresh resets the cursor to firstPageId before loading, while load-more sends the cursor as it
 * stands. onCreate wires the list's callbacks first and then loads the first page.
 */
package com.lanmevik.salaryman.ui.my;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.GetMyJindouParse;
import com.lanmevik.salaryman.parse.MyJinDouItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

public class MyJindouMingxiActivity extends AppCompatActivity {

    /**
     * A cursor of 0 means "first page". A reply to it replaces the list instead of being appended.
     */
    public static final int firstPageId = 0;
    /**
     * This is advanced to the reply's lastid after every response, whether it was the first page
     * or a later one.
     */
    public int lastId = firstPageId;

    public final void loadList() {
        HashMap<String, String> params = new HashMap<>();
        // The cursor is sent as a string, so 0 becomes "0".
        params.put("lastid", "" + lastId);
        // A refresh may reset lastId before this reply arrives.
        final int requestLastId = lastId;
        // ApiClient parses the reply into a GetMyJindouParse and hands it to onResult.
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetMyJindouParse ret = (GetMyJindouParse)data;

                SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
                // requestLastId holds the cursor the request used, so a first-page reply replaces
                // the list and stops load-more, while later pages are appended.
                if (requestLastId == firstPageId) {
                    listView.stopLoadMore();
                    listView.getAdapter().clear();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    // hasnextpage 0 means the server has no further pages, so load-more is marked
                    // complete. Any other value leaves it active.
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);

                    Point pt = listView.getScrollPosition();
                    // This moves the kept scroll position back 50 on y before restoring it, so y
                    // 1200 becomes 1150.
                    pt.y -= 50;
                    listView.scrollToPosition(pt);
                }

                // Storing the reply's cursor makes the next load-more continue after the rows just
                // received.
                lastId = ret.lastid;
            }
        }, GetMyJindouParse.class);
        api.endpoint = "get_myjindou.php";
        api.params = params;
        api.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jindou_mingxi);

        TextView tv = findViewById(R.id.title);
        tv.setText("豆豆明细");

        DialogHelper.setStatusBarStyle(this);

        SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
        // Each row uses msg_item, and onBindData fills its name, time and jindou fields.
        listView.setItemViewLayoutId(R.layout.msg_item);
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
        // The list calls refreshCallback on a pull, and that resets the cursor so the reply takes
        // the first-page branch.
        listView.refreshCallback = refreshListener;
        listView.setOnBindDataToViewListener(new SwipeRefreshListView.OnBindDataListener() {
            @Override
            public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object itemData) {
                MyJinDouItem item = (MyJinDouItem)itemData;
                TextView tv = holder.itemView.findViewById(R.id.msgTextView);
                TextView tvTime = holder.itemView.findViewById(R.id.commentDateText);
                tv.setText(item.name);
                tvTime.setText(item.createtime);

                tv = holder.itemView.findViewById(R.id.mjindou);
                tv.setText(item.jindou);
            }
        });

        // The first load must start from the first-page cursor, so the reply clears and fills the
        // list.
        lastId = firstPageId;
        loadList();
    }

    public void onBackClick(View v) {
        finish();
    }
}
