/*
 * Fills each list row from a CommItem and wires its click targets. Every bind sets the text
 * fields, restores the row's default state, picks which action controls are visible from the
 * item's status, then attaches new listeners that carry this binder, through which they reach the
 * activity, and the row's item.
 */
package com.lanmevik.salaryman;

import android.view.View;
import android.widget.TextView;

import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

public class ItemBinder implements SwipeRefreshListView.OnBindDataListener {

    final My_QiuZhu_ZiYuan_Activity activity;
    
    ItemBinder(My_QiuZhu_ZiYuan_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object value)  {
        // 绑定数据到列表项view

        final CommItem item = (CommItem) value;
        TextView dateTV = holder.itemView.findViewById(R.id.date);
        dateTV.setText(item.createtime);

        TextView status_desTV = holder.itemView.findViewById(R.id.status_des);
        status_desTV.setText(item.status_des);

        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(item.title);

        // 复位关闭时改过的视图（行会被复用）
        holder.itemView.findViewById(R.id.state).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.del).setVisibility(View.VISIBLE);
        ((TextView) holder.itemView.findViewById(R.id.action)).setText("关闭");

        // Status 0 and 2 show only the close control, 1 shows close and refresh, 3 hides both; any
        // other status matches no branch, so the row keeps the visibility left from whatever item
        // it showed before.
        if (item.status == 0)
        {
            holder.itemView.findViewById(R.id.closeLL).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.freshLL).setVisibility(View.GONE);
        }
        if (item.status == 1)
        {
            holder.itemView.findViewById(R.id.closeLL).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.freshLL).setVisibility(View.VISIBLE);
        }
        if (item.status == 2)
        {
            holder.itemView.findViewById(R.id.closeLL).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.freshLL).setVisibility(View.GONE);
        }
        if (item.status == 3)
        {
            holder.itemView.findViewById(R.id.closeLL).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.freshLL).setVisibility(View.GONE);
        }

        // New listeners are made on every bind and replace those left on a reused row, so taps act
        // on the item currently shown.
        holder.itemView.setOnClickListener(new OpenDetailListener(this,item));
        (holder.itemView.findViewById(R.id.closeLL)).setOnClickListener(new DeleteClickListener(this,item,holder));
        (holder.itemView.findViewById(R.id.freshLL)).setOnClickListener(new RefreshClickListener(this,item));
    }
}
