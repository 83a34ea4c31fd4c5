/*
 * Binds rows of the list in Rank_Day_Lucky_Activity by writing an item's createtime, username and
 * hongbao into the row's three text views. The activity passed to the constructor is not kept.
 */
package app.ui.hongbao;

import android.widget.TextView;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Lucky_Activity;

public class RankDayLuckyItemBinder implements SwipeRefreshListView.OnBindDataListener {
    public RankDayLuckyItemBinder(Rank_Day_Lucky_Activity activity) {
    }

    @Override
    public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object objItem) {
        // Items that are not Common_parse leave a reused row showing its previous values.
        if (objItem instanceof Common_parse)
        {
            Common_parse item=(Common_parse)objItem;
            ((TextView)holder.itemView.findViewById(R.id.tvCreateTime)).setText(item.createtime);
            ((TextView)holder.itemView.findViewById(R.id.tvUserName)).setText(item.username);
            ((TextView)holder.itemView.findViewById(R.id.tvLuckyHongbao)).setText(item.hongbao);
        }
    }
}
