/*
 * Load-more listener that calls loadList on the held InviteListFragment. With lastId above 0, that
 * request appends the next page.
 */
package app.ui.invite;

import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

//邀请列表加载更多回调

public class InviteLoadMoreListener implements SwipeRefreshListView.OnLoadMoreListener {
    @Override
    public void onLoadMore() {
        invitePage.loadList();
    }
    public final InviteListFragment invitePage;
    public InviteLoadMoreListener(InviteListFragment invitePage){
        this.invitePage=invitePage;
    }

}
