/*
 * Opens the detail screen for a tapped row, passing the item id and the list activity's current
 * typeBusi as intent extras named id and type_busi, and starting it from that activity.
 */
package com.lanmevik.salaryman;

import android.content.Intent;
import android.view.View;

import com.lanmevik.salaryman.parse.CommItem;

public class OpenDetailListener implements View.OnClickListener {

    private final ItemBinder binder;
    private final CommItem item;
    
    OpenDetailListener(ItemBinder binder, CommItem item){
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("id", item.id);
        intent.putExtra("type_busi", binder.activity.typeBusi);
        intent.setClass(binder.activity, QiuZhu_ZiYuan_Detail_Activity.class);
        binder.activity.startActivity(intent);
    }
    
}
