/*
 * Configures HongbaoListActivity for get_hongbao_shouqi.php with the ShouQi listeners and binder.
 * The order matters: listView exists only after setContent, and loadData reads endpoint.
 */
package com.lanmevik.salaryman.ui.hongbao;

import android.os.Bundle;

import com.lanmevik.salaryman.R;

import app.ui.hongbao.ShouQiItemBinder;
import app.ui.hongbao.ShouQiLoadMoreListener;
import app.ui.hongbao.ShouQiRefreshListener;

/** 我的手气: my own grabs, newest first. */
public class ShouQi_Activity extends HongbaoListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent("我的手气", R.layout.item_hongbao_shouqi);
        endpoint = "get_hongbao_shouqi.php";
        listView.refreshCallback = new ShouQiRefreshListener(this);
        listView.loadMoreListener = new ShouQiLoadMoreListener(this);
        listView.setOnBindDataToViewListener(new ShouQiItemBinder(this));
        loadData();
    }
}
