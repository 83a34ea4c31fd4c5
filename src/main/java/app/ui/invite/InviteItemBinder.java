/*
 * Binds each CommItem row of the invite list: createtime goes into tvTime, type into tvTitle and
 * desc into tvDesc. Items of other types leave the row as it was, and the fragment passed in is
 * not kept.
 */
package app.ui.invite;

import android.widget.TextView;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.CommItem;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

//邀请列表项数据绑定回调
public class InviteItemBinder implements SwipeRefreshListView.OnBindDataListener {
    public InviteItemBinder(InviteListFragment invitePage) {
    }

    @Override
    public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object objItem) {
        if (objItem instanceof CommItem)
        {
            CommItem item=(CommItem)objItem;
            ((TextView)holder.itemView.findViewById(R.id.tvTime)).setText(item.createtime);
            ((TextView)holder.itemView.findViewById(R.id.tvTitle)).setText(item.type);
            TextView textView=holder.itemView.findViewById(R.id.tvDesc);
            textView.setText(item.desc);
        }
    }
}
