/*
 * Confirms a close: when clicked, it takes the activity, item id and row view from the stored
 * DeleteClickListener and asks the activity to submit the close request.
 */
package com.lanmevik.salaryman;

import android.view.View;

public class ConfirmCloseListener implements View.OnClickListener {

    private final DeleteClickListener deleteListener;
    
    ConfirmCloseListener(DeleteClickListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view)
    {
        My_QiuZhu_ZiYuan_Activity activity = deleteListener.binder.activity;
        activity.submitQuizhuZiyuanClose(deleteListener .item.id, deleteListener .holder.itemView);
    }
}
