/*
 * Binds one HongBao_Rank_Item to a row of RankDayFragment's list: avatar, amount, name, rank badge
 * or rank text, and the tehong icon. The fragment is held only to reach its activity for Glide and
 * for the server address. Items of any other type leave the row unchanged.
 */
package app.ui.hongbao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.HongBao_Rank_Item;
import com.lanmevik.salaryman.ui.commonview.ImageView_Circle;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.bumptech.glide.Glide;

public class RankItemBinder implements SwipeRefreshListView.OnBindDataListener {
    public final RankDayFragment fragment;
    public RankItemBinder(RankDayFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object objItem) {
        if (objItem instanceof  HongBao_Rank_Item)
        {
            HongBao_Rank_Item item=(HongBao_Rank_Item)objItem;
            ImageView_Circle imgAvatar=holder.itemView.findViewById(R.id.imgAvatar);
            String iconUrl=item.icon;
            // A null or empty icon sets the default touxiang drawable, which also clears an avatar
            // left from a reused row.
            if (iconUrl == null || iconUrl.length()<=0)
            {
                imgAvatar.setImageResource(R.drawable.touxiang);
            }
            else
            {
                // This uses the same URL form as the header: the server base, then "/files/", then
                // icon.
                Glide.with(fragment.getActivity()).load(app.share.AppUtil.getServer(fragment.getActivity())+"/files/"+item.icon).into(imgAvatar);
            }

            ((TextView)holder.itemView.findViewById(R.id.tvHongbao)).setText(item.hongbao);
            ((TextView)holder.itemView.findViewById(R.id.tvUserName)).setText(item.username);

            ImageView imgRank=holder.itemView.findViewById(R.id.imgRank_rank);
            TextView tvRank =holder.itemView.findViewById(R.id.tvRank_rank);
            ImageView tehong =holder.itemView.findViewById(R.id.tehong);

            // Rank is compared as text. "1" to "3" show a medal image and blank text, while for
            // example "7" hides the image and shows "第7". Every branch sets both views, so a
            // reused row never keeps a stale badge.
            if(item.rank.equals("1")){
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setImageResource(R.mipmap.first);
                tvRank.setText("");

            }else if(item.rank.equals("2")){
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setImageResource(R.mipmap.second);
                tvRank.setText("");

            }else if(item.rank.equals("3")){
                imgRank.setVisibility(View.VISIBLE);

                tvRank.setText("");
                imgRank.setImageResource(R.mipmap.third);
            }else {
                // GONE, unlike INVISIBLE, also gives up the image's space in the layout.
                imgRank.setVisibility(View.GONE);
                tvRank.setText("第"+item.rank);

            }

            // Any nonzero have_tehong_djs shows the tehong icon, and only 0 hides it.
            if(item.have_tehong_djs==0){
                tehong.setVisibility(View.GONE);
            }else {
                tehong.setVisibility(View.VISIBLE);
            }


        }
    }
}
