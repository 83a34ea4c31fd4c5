package com.lanmevik.salaryman.ui.dagongzai;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.ui.joblist.JobListCallback;

import java.util.HashMap;

/**
 * The user's job applications (求职), paged by page number (0 = first page); tapping a row offers
 * to cancel it, and JobListCallback reloads the list.
 */
public class MyQiuzhiActivity extends AppCompatActivity {

    public int pageIndex = 0;

    public void reload() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageIndex);
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Common_parse ret = (Common_parse) data;
                SwipeRefreshListView listView = (SwipeRefreshListView) findViewById(R.id.swipeRefreshLayout);
                // As in the dou detail screen: the first page replaces the list, later pages append.
                if (pageIndex == 0) {
                    listView.stopLoadMore();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);
                }
                pageIndex++;
            }
        }, Common_parse.class);
        api.endpoint = "get_my_qiuzhi.php";
        api.params = params;
        api.send();
    }

    public void cancel(CommItem item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + item.id);
        ApiClient api = new ApiClient(new JobListCallback(this), BaseParse.class);
        api.endpoint = "submit_qiuzhi_cancel.php";
        api.params = params;
        api.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jindou_mingxi);
        ((TextView) findViewById(R.id.title)).setText("我的求职");
        DialogHelper.setStatusBarStyle(this);

        SwipeRefreshListView listView = (SwipeRefreshListView) findViewById(R.id.swipeRefreshLayout);
        listView.setItemViewLayoutId(R.layout.mytikuan_item);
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
                        diy.content = "确定取消吗？";
                        diy.leftbtnstr = "返回";
                        diy.rightbtnstr = "确定";
                        diy.djs = false;
                        diy.adv = false;
                        diy.rightClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancel(item);
                            }
                        };
                        DialogHelper.showDiyDialog(MyQiuzhiActivity.this, diy);
                    }
                });
            }
        });

        pageIndex = 0;
        reload();
    }

    public void onBackClick(View v) {
        finish();
    }
}
