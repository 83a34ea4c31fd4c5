package app.ui.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.net.ApiClient;
import app.net.ResultCallback;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.GetCommListParse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import java.util.HashMap;

public class InviteListFragment extends Fragment {
    /**
     * type is sent as the "type" parameter on every request from this fragment.
     */
    public InviteListFragment(int type) {
        this.type=type;
        Bundle args=new Bundle();
        args.putInt("type",type);
        setArguments(args);
    }
    // 系统重建 Fragment 时使用，type 在 onCreateView 中从 arguments 取回
    public InviteListFragment() {
    }
    public int type=0;
    public SwipeRefreshListView listView;
    public boolean loading=false;
    public int lastId=0;
    /**
     * Fetches one page of invite records. While a request is in flight, loading makes further
     * calls return at once. loading is cleared in onResult, and by a refresh so that it is not
     * skipped.
     */
    public final void loadList(){
        if (loading) return;
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        String typeStr=""+type;
        params.put("type",typeStr);
        String lastidStr=""+lastId;
        params.put("lastid", lastidStr);
        // The reply is judged by the cursor this request sent; a refresh may reset lastId meanwhile.
        final int requestLastId=lastId;
        ApiClient apiClient = new ApiClient(
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        GetCommListParse parse=(GetCommListParse) result;
                        loading=false;
                        // The request's lastid 0 means a fresh load, so the data is replaced
                        // rather than appended. An empty first page leaves the old rows in place.
                        if (requestLastId==0)
                        {
                            if (parse.list.size()>0)
                            {
                                listView.getAdapter().setItems(parse.list);
                                // The response's lastid becomes the cursor for the next load-more
                                // request.
                                lastId=parse.lastid;
                            }
                            listView.stopLoadMore();
                        }
                        else
                        {
                            if (parse.list.size()>0)
                            {
                                listView.getAdapter().addItems(parse.list);
                                lastId=parse.lastid;
                            }
                            // Load-more is marked complete only when the server reports
                            // hasnextpage 0.
                            listView.setStopLoadMoreComplete(parse.hasnextpage==0);
                        }
                        // No toast once the fragment has left its activity.
                        if (parse.message!=null&&parse.message.length()>0&&getActivity()!=null)
                        {
                            Toast.makeText(getActivity(), parse.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                },GetCommListParse.class
        );
        apiClient.endpoint="get_invite_list.php";
        apiClient.params=params;
        apiClient.send();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type=requireArguments().getInt("type");
        View root=inflater.inflate(R.layout.fragment_invite, container, false);
        listView=root.findViewById(R.id.svList); //fragment_invite.xml-> SwipeRefreshListView
        listView.setItemViewLayoutId(R.layout.item_invite_list);//item_invite_list.xml-> SwipeRefreshListView
        listView.refreshCallback = new InviteRefreshListener(this);
        listView.loadMoreListener = new InviteLoadMoreListener(this);
        listView.setOnBindDataToViewListener(new InviteItemBinder(this));
        return root;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Loads on every resume. lastId is not reset here, so resuming after paging requests the
        // page after lastId and appends it.
        loadList();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



}
