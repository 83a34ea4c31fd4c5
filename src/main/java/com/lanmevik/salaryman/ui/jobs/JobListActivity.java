/*
 * Base screen for job lists. A subclass calls setContent with its title and confirmation question,
 * wires the list's refresh and load-more to its own paging, and implements act. loadPage sends one
 * page request, updates the rows, then passes the parsed reply to the subclass callback so it can
 * advance its own cursor. send posts a row's id to an action endpoint. Every subclass shares the
 * same screen layout and row layout.
 */
package com.lanmevik.salaryman.ui.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

/**
 * A paged list of the user's job entries (CommItem rows); tapping a row asks to confirm, then
 * runs act on it.
 */
public abstract class JobListActivity extends AppCompatActivity {

    /**
     * Set by setContent, so loadPage and row binding need setContent to have run first.
     */
    public SwipeRefreshListView listView;

    /**
     * Called from the confirm button of a row's dialog with that row's item; each subclass sends
     * its own action.
     */
    public abstract void act(CommItem item);

    /** Shows the list screen with its title and the question a row tap asks. */
    public void setContent(String title, final String question) {
        setContentView(R.layout.activity_my_jindou_mingxi);
        ((TextView) findViewById(R.id.title)).setText(title);
        DialogHelper.setStatusBarStyle(this);

        listView = findViewById(R.id.swipeRefreshLayout);
        listView.setItemViewLayoutId(R.layout.mytikuan_item);
        // Each bind gives the row a new click listener holding that item, so a reused row view
        // always acts on the item last bound to it.
        listView.setOnBindDataToViewListener(new SwipeRefreshListView.OnBindDataListener() {
            @Override
            public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object itemData) {
                final CommItem item = (CommItem) itemData;
                ((TextView) holder.itemView.findViewById(R.id.msgTextView)).setText(item.title);
                ((TextView) holder.itemView.findViewById(R.id.commentDateText)).setText(item.createtime);
                ((TextView) holder.itemView.findViewById(R.id.status)).setText(item.status_des);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDIY diy = new DialogDIY();
                        diy.title = "温馨提示";
                        diy.content = question;
                        diy.leftbtnstr = "返回";
                        diy.rightbtnstr = "确定";
                        // The countdown and the ad are turned off here, because DialogDIY enables
                        // both by default; the close icon and button dismissal keep their
                        // defaults.
                        diy.djs = false;
                        diy.adv = false;
                        diy.rightClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                act(item);
                            }
                        };
                        DialogHelper.showDiyDialog(JobListActivity.this, diy);
                    }
                });
            }
        });
    }

    /** Asks endpoint for a page; the first page replaces the rows, later pages are appended. */
    public void loadPage(String endpoint, String key, int value, final ResultCallback then) {
        // 0 means first page for both the page-number and lastid subclasses. It is captured before
        // sending, so the reply is handled by the value its own request used.
        final boolean first = value == 0;
        HashMap<String, String> params = new HashMap<>();
        params.put(key, "" + value);
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Common_parse ret = (Common_parse) data;
                if (first) {
                    listView.stopLoadMore();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    // Passes true when hasnextpage is 0, the server's sign that no page follows.
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);
                }
                // Runs after the rows are updated, so a subclass advances its cursor only once the
                // page is in the list.
                then.onResult(ret);
            }
        }, Common_parse.class);
        api.endpoint = endpoint;
        api.params = params;
        api.send();
    }

    /** Sends one action on a row; its reply goes to callback. */
    public void send(String endpoint, CommItem item, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Only the row's id is sent; the reply is parsed as a bare BaseParse before it reaches
        // callback.
        params.put("id", "" + item.id);
        ApiClient api = new ApiClient(callback, BaseParse.class);
        api.endpoint = endpoint;
        api.params = params;
        api.send();
    }

    public void onBackClick(View v) {
        finish();
    }
}
