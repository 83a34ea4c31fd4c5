/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout to give pull-to-refresh plus loading more
 * rows at the bottom. The constructor builds the RecyclerView with a divider, a
 * LinearLayoutManager, the inner ListAdapter and the scroll listener. Callers set the row layout
 * and a bind listener, then feed data through the adapter's setItems or addItems. A pull calls
 * refreshCallback. When the list settles after a downward scroll with its last row visible,
 * adapter.loadState becomes 1 and loadMoreListener is called. loadState is the shared state: while
 * it is 1 or 3 no further load-more fires, and stopLoadMore or setStopLoadMoreComplete reset it.
 */
package com.lanmevik.salaryman.ui.commonview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过包装SwipeRefreshLayout和RecyclerView实现下拉刷新+上拉加载更多
 * View = SwipeRefreshLayout + RecyclerView + ListAdapter + LoadMoreScrollListener
 *
 * Data -> | SwipeRefreshLayout --> setStopLoadMoreComplete/setRefreshing(false)
 *         RecyclerView       --> setAdapter
 *         ListAdapter        --> setItems/addItems
 *         LoadMoreScrollListener --> findLastVisibleItemPosition
 *
 * Data -> | - 下拉刷新 SwipeRefreshLayout.OnRefreshListener接口
 *         | - 上拉加载更多 RecyclerView.OnScrollListener()接口
 */

public class SwipeRefreshListView extends SwipeRefreshLayout {

    /**
     * Layout inflated for every row in onCreateViewHolder; it must name a real layout before the
     * first rows are created.
     */
    public int itemViewLayoutId=0;
    public ListAdapter adapter;
    /**
     * When false, the scroll listener never starts a load-more; pull-to-refresh is unaffected.
     */
    public boolean enableLoadMore = true;
    /**
     * Built in the field initializer, so it already exists when the constructor registers it with
     * the RecyclerView.
     */
    public BaseLoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);
    /**
     * Called by the internal refresh listener after the spinner is shown; when null, a pull only
     * logs.
     */
    public OnRefreshListener refreshCallback;
    /**
     * Called once each time the load-more condition is met. Until stopLoadMore or
     * setStopLoadMoreComplete runs, loadState stays 1 and no later load-more fires.
     */
    public OnLoadMoreListener loadMoreListener;
    public OnBindDataListener bindDataListener;

    public RecyclerView recyclerView;

    public SwipeRefreshListView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        setColorSchemeColors(Color.parseColor("#1FB94E"));//设置下拉进度条颜色
        //添加RecyclerView
        recyclerView = new RecyclerView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        this.addView(recyclerView,layoutParams);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        // The casts in getScrollPosition, scrollToPosition and the scroll listener rely on a
        // LinearLayoutManager; a manager of another kind makes them throw ClassCastException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter = new ListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on after this; stopLoadMore is the method here that turns it
                // off.
                setRefreshing(true);
                if (refreshCallback != null) {
                    Log.i("SwipeRefreshListView", "onRefresh 1");
                    refreshCallback.onRefresh();
                } else {
                    Log.i("SwipeRefreshListView", "onRefresh");
                }
            }
        });
    }

    /**
     * Callers change the list contents through this adapter's setItems, addItems and clear.
     */
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 返回位置及偏移量
     * Point pos = getScrollPosition();
     * @return x为第一个可见项的位置, y为其顶部偏移量
     */
    public Point getScrollPosition(){
        // On an empty list findFirstVisibleItemPosition gives RecyclerView.NO_POSITION, no view is
        // found, and the result is (-1, 0).
        LinearLayoutManager mg = (LinearLayoutManager)recyclerView.getLayoutManager();
        int firstVPos = mg.findFirstVisibleItemPosition();
        View firstView = mg.findViewByPosition(firstVPos);
        int topOffset = firstView!=null?firstView.getTop() : 0;
        return new Point(firstVPos, topOffset);
    }

    /**
     * 滚动位置
     * Point pos = getScrollPosition();
     */
    public void scrollToPosition(Point pos){
        LinearLayoutManager mgr = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Pairs with getScrollPosition: restoring (12, -30) shows item 12 with 30 px of it above
        // the top edge.
        mgr.scrollToPositionWithOffset(pos.x, pos.y);
    }

    /**
     * 停止列表加载更多, 供调用.
     */
    public void stopLoadMore(){
        // State 2 lets the scroll listener fire again, and the spinner check ends any
        // pull-to-refresh, so this call suits the end of both kinds of load.
        adapter.loadState = 2;
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }



    /**
     * A plain holder; bindDataListener fills its itemView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnBindDataListener{
        /**
         * item is the element of items at the bound position, passed as Object.
         */
        void onBindData(ItemViewHolder holder, Object item);
    }

    //循环加载更多数据接口
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 列表适配器类,继承RecyclerView.Adapter
    public class ListAdapter extends RecyclerView.Adapter{

        /**
         * Within this class, the scroll listener sets 1, while stopLoadMore and
         * setStopLoadMoreComplete set 2 or 3.
         */
        public int loadState = 2; //0-可上拉, 1-加载更多, 2-停止上拉, 3-停止上拉且加载完毕
        public LayoutInflater inflater;
        /**
         * Raw list, so any element type is accepted; binding passes each element on as Object.
         */
        public List items;

        public ListAdapter(Context context){
            items = new ArrayList();
            inflater = LayoutInflater.from(context);
        }

        //附加数据
        public void addItems(List newItems) {
            // Appends at the end; notifyDataSetChanged rebinds every row, not just the new ones.
            items.addAll(items.size(), newItems);
            notifyDataSetChanged();
        }

        //清除所有数据
        public void clear() {
            if (items != null) {
                items.clear();
                notifyDataSetChanged();
            }
        }

        //设置数据
        public void setItems(List newItems) {
            // Replaces the contents in place, keeping the same list object; passing this adapter's
            // own items list would clear it before the copy and leave it empty.
            if(items.size()>0) items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        //第一步onCreate()
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            // Type 2 selects the footer layout; any other type inflates itemViewLayoutId.
            if(type==2){ //创建底部加载更多的布局
                View footerView = inflater.inflate(R.layout.cref_listview_footer, viewGroup, false);
                return new FooterViewHolder(footerView);
            }else{
                View itemView = inflater.inflate(itemViewLayoutId, viewGroup, false);

                return new ItemViewHolder(itemView);
            }
        }

        //第二步绑定数据，通过position和type来加载不同的item的布局
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // 加载更多
                if(viewHolder instanceof FooterViewHolder){
                    // loadState maps to the footer widgets: 1 shows the spinner and text, 0 shows
                    // text only, 2 hides both but keeps their space, and 3 removes them and shows
                    // errorLayout.
                    FooterViewHolder foot = (FooterViewHolder)viewHolder;
                    if (loadState == 1) {
                        foot.progressBar.setVisibility(View.VISIBLE);
                        foot.tipText.setVisibility(View.VISIBLE);
                        foot.errorLayout.setVisibility(View.GONE);
                        foot.tipText.setText("正在加载...");
                    } else if (loadState == 0) {
                        foot.progressBar.setVisibility(View.GONE);
                        foot.tipText.setVisibility(View.VISIBLE);
                        foot.tipText.setText("松开获取更多...");
                        foot.errorLayout.setVisibility(View.GONE);
                    } else if (loadState == 2) {
                        foot.progressBar.setVisibility(View.INVISIBLE);
                        foot.tipText.setVisibility(View.INVISIBLE);
                        foot.errorLayout.setVisibility(View.GONE);
                    } else if (loadState == 3) {
                        foot.progressBar.setVisibility(View.GONE);
                        foot.tipText.setVisibility(View.GONE);
                        foot.errorLayout.setVisibility(View.VISIBLE);
                    }
                }else if (viewHolder instanceof ItemViewHolder){
                    // 交给外部监听绑定数据
                    if(bindDataListener!=null){
                        // Without a bind listener, rows keep whatever content their inflated
                        // layout has.
                        bindDataListener.onBindData((ItemViewHolder)viewHolder,items.get(position));
                    }
                }

        }

        //第三步通过getItemCount来加载条目
        @Override
        public int getItemCount() {
            // The count is the data size alone; no extra slot is added for a footer row.
            return items.size();
        }

        //第四步重写getItemViewType，定义不同类型
        @Override
        public int getItemViewType(int position) {
            // Every position reports type 1, so onCreateViewHolder receives 1 for each row.
            return 1;
        }

        //加载更多的ViewHolder
        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;
            public TextView tipText;
            public LinearLayout errorLayout;

            public FooterViewHolder(View v) {
                super(v);

                progressBar = v.findViewById(R.id.cref_progress_bar);
                tipText = v.findViewById(R.id.cref_text_tip);
                errorLayout = v.findViewById(R.id.list_footer_error);
            }
        }


        //每个item样式不一样时，可以用于调整item的宽度
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // A lookup is installed only for a GridLayoutManager; every position spans a single
            // column.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return  1;
                    }
                });
            }
        }
    }

    /**
     * 列表加载更多数据进行的一些设置
     */
    public abstract class BaseLoadMoreScrollListener extends RecyclerView.OnScrollListener{

        /**
         * Holds the direction of the latest onScrolled call; a dy of 0 counts as not scrolling
         * down.
         */
        public boolean scrollingDown = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The checks run in this order on every state change; with load-more disabled, the
            // adapter and layout manager are not read at all.
            if (!enableLoadMore) return;
            if (adapter.loadState == 3) return; //滚动到底,且数据已经获取完毕,不再操作
            if (adapter.loadState == 1) return; //正在加载中,不再操作
            LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = mgr.findLastVisibleItemPosition(); //获取最后一个可见项的index
            // This fires only when the list comes to rest with its last item visible after a
            // downward scroll: with 20 items, lastPosition must be 19. Setting loadState to 1
            // before the callback blocks repeat calls until the caller resets it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == mgr.getItemCount() - 1) {
                if (scrollingDown) {
                    adapter.loadState = 1;

                    if(loadMoreListener!=null){
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }

        /***
         * 记录是否向下滚动
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                //向下滚动
                scrollingDown = true;
            } else {
                //向上滚动
                scrollingDown = false;
            }
        }
    }

    // 外部控制停止加载 or 加载且更多
    //停止加载
    public void setStopLoadMoreComplete(boolean isReallyOver) {
        // true (3) marks the data as finished and blocks load-more until loadState changes; false
        // (2) allows it again. Unlike stopLoadMore, this leaves the refresh spinner as it is.
        adapter.loadState = (isReallyOver?3:2);
    }
    /**
     * 使能列表加载更多数据
     */
    public void setEnableLoadMore(boolean isLoadMoreEnable) {
        // The scroll listener reads this at each scroll-state change, so a new value takes effect
        // the next time the list settles.
        enableLoadMore = isLoadMoreEnable;
    }

    public void setItemViewLayoutId(int layoutId){
        // Read only when row holders are created, so set it before items are added; holders
        // already created keep their old layout.
        this.itemViewLayoutId = layoutId;
    }

    public void setOnBindDataToViewListener(OnBindDataListener listener){
        // Called for each bound row, so a new listener affects only rows bound after this call.
        this.bindDataListener = listener;
    }
}
