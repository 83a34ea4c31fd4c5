/*
 * Binds one list row: when the data is a Common_parse, its createtime, username and hongbao fields
 * are written into the row's tv_time, tv_name and tv_hongbao TextViews.
 */
package app.ui.hongbao;

import android.widget.TextView;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.ShouQi_Activity;

public class ShouQiItemBinder implements SwipeRefreshListView.OnBindDataListener{
    /**
     * The activity argument is not kept; binding needs only the row view and its data.
     */
    public ShouQiItemBinder(ShouQi_Activity activity) {

    }

    @Override
    public void onBindData(SwipeRefreshListView.ItemViewHolder itemViewHolder, Object data) {
        // Rows whose data is not a Common_parse are left as they are.
        if (data instanceof Common_parse) {
            Common_parse item = (Common_parse) data;
            TextView tv_time = itemViewHolder.itemView.findViewById(R.id.tv_time);
            tv_time.setText(item.createtime);
            TextView tv_name = itemViewHolder.itemView.findViewById(R.id.tv_name);
            tv_name.setText(item.username);
            TextView tv_hongbao = itemViewHolder.itemView.findViewById(R.id.tv_hongbao);
            tv_hongbao.setText(item.hongbao);
        }

    }
}
