/*
 * Fragment that shows a paged list of QiuZhu_Item rows, filtered by the type and type_busi
 * arguments. Paging and scroll state live in a QiuZhuListViewModel. onResume and pull-to-refresh
 * reset lastId to START_PAGE and call loadList, and load-more calls loadList with the current
 * lastId. The LiveData observer writes each reply into the list and stores parse.lastid as the
 * next cursor. onPause saves the scroll position so the first reply after the view is rebuilt can
 * restore rows and position, and tapping a row opens QiuZhu_ZiYuan_Detail_Activity.
 */
package app.ui.qiuzhu;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanmevik.salaryman.QiuZhu_ZiYuan_Detail_Activity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Get_QiuZhu_ZiYuan_List_Parse;
import com.lanmevik.salaryman.parse.QiuZhu_Item;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

public class QiuZhuZiYuanFragment extends Fragment {
    /**
     * The lastId value meaning the first page; both reload paths set it before calling loadList.
     */
    public static final int START_PAGE = 0;
    public String logTag="QiuZhu_ZiYuan_Fragment";
    public SwipeRefreshListView listView;

    public QiuZhuListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_me_qiuzhu_ziyuan_list, container, false);

        listView = rootView.findViewById(R.id.listview);
        // The view model is scoped to this fragment, so its items, lastId and scroll position
        // outlive the view and survive a configuration change.
        viewModel=new ViewModelProvider(this).get(QiuZhuListViewModel.class);
        // Arguments must be set, as newInstance does; otherwise getArguments returns null here.
        viewModel.type=getArguments().getInt("type");
        viewModel.typeBusi=getArguments().getInt("type_busi");
        // Set on every view creation so the first reply afterwards rebuilds the list from the view
        // model's cached items and saved scroll position.
        viewModel.restoreState=true;
        // The observer's owner is the activity, not the fragment view, which is why onDestroyView
        // removes it by hand.
        viewModel.liveData.observe(getActivity(), new Observer() {
            @Override
            public void onChanged(@Nullable Object value) {
                Get_QiuZhu_ZiYuan_List_Parse parse=(Get_QiuZhu_ZiYuan_List_Parse)value;
                if (parse.message != null && parse.message.length() > 0) {
                    Toast.makeText(getActivity(), parse.message, Toast.LENGTH_LONG).show();
                }


                Log.i(logTag, "setJobsDataToView 1");
                boolean hasNextPage=true;
                // There are three cases: rebuilding a recreated view, a first-page reply that
                // replaces all rows, and a later page that is appended.
                if(viewModel.restoreState){
                    // viewModel.items already holds this reply's rows, because the view model adds
                    // them before posting, so the adapter gets the full cached list.
                    listView.getAdapter().setItems(viewModel.items);
                    listView.scrollToPosition(viewModel.scrollPosition);
                    viewModel.restoreState=false;
                }else if ( viewModel.lastId == START_PAGE) {
                    Log.i(logTag, "setJobsDataToView 2");
                    listView.stopLoadMore();
                    listView.getAdapter().clear();
                    listView.getAdapter().setItems(parse.list);
                } else {
                    Log.i(logTag, "setJobsDataToView 3");
                    // A hasnextpage of 0 ends load-more, and any other value leaves it on.
                    if(parse.hasnextpage==0) {
                        hasNextPage=false;
                    }

                    listView.setStopLoadMoreComplete(!hasNextPage);
                    listView.getAdapter().addItems(parse.list );

                    // After appending, the list is scrolled back up by 50 in y from its current
                    // position.
                    Point pos=listView.getScrollPosition();
                    pos.y=pos.y-50;
                    listView.scrollToPosition(pos);

                    Log.i(logTag, "setJobsDataToView list size=" + parse.list.size());
                }
                // Runs in every branch, including the restore case, so the next loadList sends the
                // server's cursor.
                viewModel.lastId=parse.lastid;
            }
        });

        listView.setItemViewLayoutId(R.layout.main_me_qiuzhu_resource_item);
        // Pull-to-refresh restarts from the first page, which also makes the view model clear its
        // cached items.
        listView.refreshCallback = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.lastId=START_PAGE;
                viewModel.loadList();
            }
        };
        // Load-more sends the current lastId, which the last reply set from parse.lastid.
        listView.loadMoreListener = new SwipeRefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                viewModel.loadList();
            }
        };
        listView.setOnBindDataToViewListener(new SwipeRefreshListView.OnBindDataListener() {
            @Override
            public void onBindData(SwipeRefreshListView.ItemViewHolder holder, Object data) {
                //在这里把相关数据填充到itemView里面就好了
                final QiuZhu_Item item=(QiuZhu_Item)data;
                TextView name = holder.itemView.findViewById(R.id.name);
                name.setText(item.username);

                TextView time = holder.itemView.findViewById(R.id.tv_time);
                time.setText(item.createtime);
                TextView title = holder.itemView.findViewById(R.id.title);
                title.setText(item.title);
                ImageView img_user = holder.itemView.findViewById(R.id.img);
                // The avatar URL is the server base from AppUtil, then the /salaryman/ path, then
                // the item's icon path.
                String url=app.share.AppUtil.getServer(getActivity())+"/salaryman/"+item.icon;
                Glide.with(getActivity()).load(url).into(img_user);


                // A new listener is set on each bind, so the row opens the item that was bound to
                // it most recently.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("id", item.id);
                        // type_busi is read from the fragment arguments at click time and passed
                        // on with the row id.
                        intent.putExtra("type_busi",getArguments().getInt("type_busi"));
                        intent.setClass(getActivity(), QiuZhu_ZiYuan_Detail_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every liveData observer owned by the activity is removed, so none keeps writing into
        // this view's list after it is gone.
        viewModel.liveData.removeObservers(getActivity());
        Log.i(logTag,"onDestroyView :"+toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(logTag,"onPause :"+toString());
        // The restore branch in the observer uses this saved position when the view is rebuilt.
        viewModel.scrollPosition=listView.getScrollPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, and right after onCreateView the reply takes the
        // restore branch because restoreState is still true.
        viewModel.lastId=START_PAGE;
        viewModel.loadList();
    }

    /**
     * Puts type and type_busi into the arguments that onCreateView and the row click handler read.
     */
    public static QiuZhuZiYuanFragment newInstance(int type,int type_busi){
        QiuZhuZiYuanFragment fragment = new QiuZhuZiYuanFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("type_busi", type_busi);
        fragment.setArguments(args);
        return fragment;
    }
}
