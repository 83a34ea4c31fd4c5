/*
 * Confirms a refresh: when clicked, it reaches the activity through the stored
 * RefreshClickListener's binder and asks it to submit a refresh for that listener's item id.
 */
package com.lanmevik.salaryman;

import android.view.View;

public class ConfirmRefreshListener implements View.OnClickListener {

    private final RefreshClickListener refreshListener;
    
    ConfirmRefreshListener(RefreshClickListener refreshListener){
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View view)
    {
        My_QiuZhu_ZiYuan_Activity activity = refreshListener.binder.activity;
        activity.submitQuizhuZiyuanFresh(refreshListener .item.id);
    }
}
