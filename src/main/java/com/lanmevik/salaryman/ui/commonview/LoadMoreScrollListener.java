package com.lanmevik.salaryman.ui.commonview;

public class LoadMoreScrollListener extends SwipeRefreshListView.BaseLoadMoreScrollListener {

    public final SwipeRefreshListView outerView;

    public LoadMoreScrollListener(SwipeRefreshListView o){
        // The base is an inner class, so its constructor needs o as the enclosing instance.
        o.super();
        outerView = o;
    }

}
