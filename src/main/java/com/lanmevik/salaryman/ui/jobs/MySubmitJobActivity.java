package com.lanmevik.salaryman.ui.jobs;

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
import app.ui.qiuzhu.MySubmitJobCallback;

import java.util.HashMap;

/**
 * The jobs the user posted (招聘), paged with a lastid cursor (0 = first page); tapping a row offers
 * to close it, and MySubmitJobCallback reloads the list.
 */
public class MySubmitJobActivity extends AppCompatActivity {

    public int lastId = 0;

    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastid", "" + lastId);
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Common_parse ret = (Common_parse) data;
                SwipeRefreshListView listView = (SwipeRefreshListView) findViewById(R.id.swipeRefreshLayout);
                // As in the dou detail screen: the first page replaces the list, later pages append.
                if (lastId == 0) {
                    listView.stopLoadMore();
                    listView.getAdapter().setItems(ret.list);
                } else {
                    listView.setStopLoadMoreComplete(ret.hasnextpage == 0);
                    listView.getAdapter().addItems(ret.list);
                }
                lastId = ret.lastid;
            }
        }, Common_parse.class);
        api.endpoint = "get_my_submit_job.php";
        api.params = params;
        api.send();
    }

    public void close(CommItem item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + item.id);
        ApiClient api = new ApiClient(new MySubmitJobCallback(this), BaseParse.class);
        api.endpoint = "submit_job_close.php";
        api.params = params;
        api.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jindou_mingxi);
        ((TextView) findViewById(R.id.title)).setText("我的招聘");
        DialogHelper.setStatusBarStyle(this);

        SwipeRefreshListView listView = (SwipeRefreshListView) findViewById(R.id.swipeRefreshLayout);
        listView.setItemViewLayoutId(R.layout.mytikuan_item);
        listView.refreshCallback = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                        diy.content = "确定关闭吗？";
                        diy.leftbtnstr = "返回";
                        diy.rightbtnstr = "确定";
                        diy.djs = false;
                        diy.adv = false;
                        diy.rightClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                close(item);
                            }
                        };
                        DialogHelper.showDiyDialog(MySubmitJobActivity.this, diy);
                    }
                });
            }
        });

        lastId = 0;
        loadData();
    }

    public void onBackClick(View v) {
        finish();
    }
}
