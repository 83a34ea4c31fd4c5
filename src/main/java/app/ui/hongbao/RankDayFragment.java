/*
 * Shows one ranking list of the given type and fills the header of the host Rank_Day_Activity with
 * the user's own entry. onCreateView reads type from the arguments and wires the refresh,
 * load-more and item-binding helpers back to this fragment. Resume, pull-to-refresh and load-more
 * all call loadRankList, which posts type to get_hongbao_rank_day.php. The reply replaces the
 * rows, shows any message, and sets the header's rank, name, amount, avatar and the shared
 * rank_prize_url. The loading flag allows only one request in flight.
 */
package app.ui.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.net.ApiClient;
import app.net.ResultCallback;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Get_Hongbao_Rank_Parse;
import com.lanmevik.salaryman.parse.HongBao_Rank_Item;
import com.lanmevik.salaryman.ui.commonview.ImageView_Circle;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Activity;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class RankDayFragment extends Fragment {
    public SwipeRefreshListView listView;

    /**
     * Returns at once while a request is pending, and loading is cleared only in onResult.
     */
    public final void loadRankList() {
        if (loading) return;
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        // Type is sent as decimal text, for example type 2 becomes "2".
        String typeStr=""+type;
        params.put("type", typeStr);

        ApiClient apiClient = new ApiClient(
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Get_Hongbao_Rank_Parse parse = (Get_Hongbao_Rank_Parse) result;
                        // Cleared before the activity check, so a reply that arrives after the
                        // fragment has left still frees the next load.
                        loading = false;
                        // Left the screen before the reply: there is no activity to show it in.
                        if (getActivity() == null) return;
                        // An empty list leaves the rows already shown in place instead of clearing
                        // them.
                        if (parse.list.size() > 0)
                        {
                            // No paging cursor is sent, so load-more sends the same request as a
                            // refresh and also replaces the rows.
                            listView.getAdapter().setItems(parse.list);
                        }
                        // stopLoadMore runs on every reply, whether it is empty or not.
                        listView.stopLoadMore();
                        if (parse.message != null && parse.message.length() > 0)
                        {
                            Toast.makeText(getActivity(), parse.message, Toast.LENGTH_SHORT).show();
                        }
                        // The fragment is attached to a Rank_Day_Activity. The header views
                        // below belong to that activity, not to this fragment.
                        Rank_Day_Activity day_activity =  (Rank_Day_Activity) getActivity();

                        // A null my_item or one with a null or empty userid takes the else branch,
                        // which shows "未登录" in the header.
                        HongBao_Rank_Item item = parse.my_item;

                        TextView rank_text=  day_activity.findViewById(R.id.rank_text);
                        if (item!=null&&item.userid!=null&&item.userid.length() > 0)
                        {
                            // Replaces any login listener that an earlier reply attached, so
                            // tapping the name does nothing once a user entry is shown.
                            day_activity.findViewById(R.id.nickname).setOnClickListener(new NoOpClickListener(day_activity));
                            // Rank is compared as text. "1" to "3" swap the number for a medal
                            // background, while any other value, for example "12", is shown as
                            // text on a transparent background. Rank must not be null here, or
                            // equals throws.
                            if (item.rank.equals("1"))
                            {
                                rank_text.setText("");
                                rank_text.setBackgroundResource(R.mipmap.first);
                            }
                            else if (item.rank.equals("2"))
                            {
                                rank_text.setText("");
                                rank_text.setBackgroundResource(R.mipmap.second);
                            }
                            else if (item.rank.equals("3"))
                            {
                                rank_text.setText("");
                                rank_text.setBackgroundResource(R.mipmap.third);
                            }
                            else
                            {
                                // The transparent colour replaces a medal background left on the
                                // same header view by an earlier reply.
                                rank_text.setText(item.rank);

                                rank_text.setBackgroundColor(Color.TRANSPARENT);
                            }

                            ((TextView)day_activity.findViewById(R.id.nickname)).setText(item.username);

                            ((TextView)day_activity.findViewById(R.id.money)).setText(item.hongbao);
                            ImageView_Circle imageView = day_activity.findViewById(R.id.head_photo);
                            String iconUrl= item.icon;
                            // A null or empty icon leaves whatever image the header avatar already
                            // had.
                            if (iconUrl!=null&&iconUrl.length()>0)
                            {
                                // The URL is the AppUtil.getServer base, then "/files/", then
                                // icon, for example base + "/files/a.png".
                                Glide.with(day_activity)
                                        .load(app.share.AppUtil.getServer(day_activity)+"/files/"+item.icon)
                                        .into(imageView);
                            }
                            // rank_prize_url is a static field of Rank_Day_Activity and is written
                            // on both branches, so the latest reply from any instance wins.
                            Rank_Day_Activity.rank_prize_url = parse.rank_prize_url;
                        }
                        else
                        {
                            rank_text.setText("");
                            ((TextView)day_activity.findViewById(R.id.nickname)).setText("未登录");

                            ((TextView)day_activity.findViewById(R.id.money)).setText("");
                                    // The login prompt from RankDayNavClickListener is attached
                                    // only in this branch.
                                    day_activity.findViewById(R.id.nickname).setOnClickListener(
                                            new RankDayNavClickListener(day_activity));

                            Rank_Day_Activity.rank_prize_url = parse.rank_prize_url;
                        }
                    }
                }, Get_Hongbao_Rank_Parse.class
        );
        // Endpoint and params must be set before send is called.
        apiClient.endpoint = "get_hongbao_rank_day.php";
        apiClient.params = params;
        apiClient.send();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type is read back from the arguments so that a fragment recreated through the empty
        // constructor still has it.
        type = requireArguments().getInt("type");
        View root = inflater.inflate(R.layout.fragment_invite, container, false);
        listView = root.findViewById(R.id.svList);
        listView.setItemViewLayoutId(R.layout.item_hongbao_rank);
        // Both listeners hold this fragment and only call loadRankList.
        listView.refreshCallback = new RankRefreshListener(this);
        listView.loadMoreListener = new RankLoadMoreListener(this);
        listView.setOnBindDataToViewListener(new RankItemBinder(this));

        return root;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the ranking.
        loadRankList();
    }

    /**
     * Type is stored in the arguments as well as in the field, because onCreateView reads it from
     * there.
     */
    public RankDayFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    // 系统重建 Fragment 时使用，type 在 onCreateView 中从 arguments 取回
    public RankDayFragment() {
    }
    /**
     * Ranking type sent to the server. It is 0 until a constructor or onCreateView sets it.
     */
    public int type = 0;
    /**
     * True from a send until its reply reaches onResult.
     */
    public boolean loading = false;

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
