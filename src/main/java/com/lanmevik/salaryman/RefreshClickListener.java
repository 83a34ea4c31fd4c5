/*
 * Handles a tap on a row's refresh control by showing a confirmation dialog over the list
 * activity; nothing is sent here, only the dialog's rightClick listener, ConfirmRefreshListener,
 * submits the refresh using this object's binder and item.
 */
package com.lanmevik.salaryman;

import android.view.View;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.parse.DialogDIY;

import app.ads.DialogHelper;

public class RefreshClickListener implements View.OnClickListener {

    final ItemBinder binder;
    final CommItem item;
    
    RefreshClickListener(ItemBinder binder, CommItem item){
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        DialogDIY diyParse = new DialogDIY();

        diyParse.leftbtnstr = "返回";
        diyParse.rightbtnstr = "确定";
        diyParse.title = "温馨提示";

        diyParse.content = "确定刷新吗？";

        diyParse.djs = false;
        diyParse.adv = false;

        diyParse.rightClick = new ConfirmRefreshListener(this);
        DialogHelper.showDiyDialog(binder.activity, diyParse);
    }
}
