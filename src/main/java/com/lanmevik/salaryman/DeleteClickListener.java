/*
 * Handles a tap on a row's close control by building a two-button dialog description and showing
 * it over the list activity. Nothing is sent from here; the request only goes out through
 * ConfirmCloseListener, which reads the binder, item and holder fields this class keeps, so they
 * stay package-visible.
 */
package com.lanmevik.salaryman;

import android.view.View;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.ads.DialogHelper;

public class DeleteClickListener implements View.OnClickListener {

    final ItemBinder binder;
    final CommItem item;
    final SwipeRefreshListView.ItemViewHolder holder;
    
    DeleteClickListener(ItemBinder binder, CommItem item, SwipeRefreshListView.ItemViewHolder holder){
        this.binder = binder;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        DialogDIY diyParse = new DialogDIY();

        diyParse.leftbtnstr = "返回";
        diyParse.rightbtnstr = "确定";
        diyParse.title = "温馨提示";

        diyParse.content = "确定关闭吗？";

        diyParse.djs = false;
        diyParse.adv = false;

        diyParse.rightClick = new ConfirmCloseListener(this);
        DialogHelper.showDiyDialog(binder.activity, diyParse);
    }
}
