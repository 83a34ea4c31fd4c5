package com.lanmevik.salaryman.ui.commonview;

public class LoadMoreScrollListener extends SwipeRefreshListView.BaseLoadMoreScrollListener {

    public final SwipeRefreshListView outerView;

    public LoadMoreScrollListener(SwipeRefreshListView listView){
        // The base is an inner class, so its constructor needs listView as the enclosing instance.
        listView.super();
        outerView = listView;
    }

}
