/*
 * Configures the HongbaoListActivity base for get_hongbao_rank_lucky.php. setContent comes first
 * because it creates listView; then come endpoint and the RankDayLucky refresh listener, load-more
 * listener and row binder, and finally the first loadData.
 */
package com.lanmevik.salaryman.ui.hongbao;

import android.os.Bundle;

import com.lanmevik.salaryman.R;

import app.ui.hongbao.RankDayLuckyItemBinder;
import app.ui.hongbao.RankDayLuckyLoadMoreListener;
import app.ui.hongbao.RankDayLuckyRefreshListener;

/** 手气榜: today's grabs, largest first. */
public class Rank_Day_Lucky_Activity extends HongbaoListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent("手气榜", R.layout.item_hongbao_lucky);
        endpoint = "get_hongbao_rank_lucky.php";
        listView.refreshCallback = new RankDayLuckyRefreshListener(this);
        listView.loadMoreListener = new RankDayLuckyLoadMoreListener(this);
        listView.setOnBindDataToViewListener(new RankDayLuckyItemBinder(this));
        loadData();
    }
}
