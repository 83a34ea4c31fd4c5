/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, using the same
 * layout as the jindou history. lastId is the cursor sent as "lastid", and each reply's lastid
 * replaces it. A refresh resets the cursor to firstPageId, while load-more sends it unchanged.
 * onCreate sets the title, wires the list and loads the first page.
 */
package com.lanmevik.salaryman.ui.my;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.GetMyMsgParse;
import com.lanmevik.salaryman.parse.MyMsgItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

public class MyMsgActivity extends AppCompatActivity {

    /**
     * A cursor of 0 marks the first page, whose reply replaces the whole list.
     */
    public static final int firstPageId = 0;
    /**
     * This is updated from every reply, so successive load-more calls walk forward page by page.
     */
    public int lastId = firstPageId;

    public final void loadList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastid", "" + lastId);
        // A refresh may reset lastId before this reply arrives.
        final int requestLastId = lastId;
        // The reply is parsed into a GetMyMsgParse before onResult runs.
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetMyMsgParse ret = (GetMyMsgParse)data;

                SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
                // A first-page reply (by the cursor the request sent) clears the list and replaces
                // it; any other cursor appends the reply and checks hasnextpage.
                if (requestLastId == firstPageId) {
                    listView.stopLoadMore();
                    listView.getAdapter().clear();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    // hasnextpage 0 stops further load-more. Any other value keeps it enabled.
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);

                    Point pt = listView.getScrollPosition();
                    // The position is pulled back 50 on y before it is restored, so y 800 becomes
                    // 750.
                    pt.y -= 50;
                    listView.scrollToPosition(pt);
                }

                // The next request continues from this cursor, unless a refresh resets it to
                // firstPageId first.
                lastId = ret.lastid;
            }
        }, GetMyMsgParse.class);
        api.endpoint = "get_mymsgs.php";
        api.params = params;
        api.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen borrows the jindou history layout, so only the title text and the row layout
        // differ.
        setContentView(R.layout.activity_my_jindou_mingxi);

        TextView tv = findViewById(R.id.title);
        tv.setText("我的消息");
        DialogHelper.setStatusBarStyle(this);

        SwipeRefreshListView listView = findViewById(R.id.swipeRefreshLayout);
        // my_msg_item rows show the creation time and the message content.
        listView.setItemViewLayoutId(R.layout.my_msg_item);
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
                MyMsgItem item = (MyMsgItem)itemData;
                TextView tvTime = holder.itemView.findViewById(R.id.commentDateText);
                TextView tvContent = holder.itemView.findViewById(R.id.msgTextView);
                tvTime.setText(item.createtime);
                tvContent.setText(item.content);
            }
        });

        // The first-page cursor is set explicitly before the initial load, so its reply clears and
        // fills the list.
        lastId = firstPageId;
        loadList();
    }

    public void onBackClick(View v) {
        finish();
    }
}
