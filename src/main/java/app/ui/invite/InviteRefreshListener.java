package app.ui.invite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//邀请列表下拉刷新回调
public class InviteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
        // Resetting lastId to 0 makes loadList replace the list rather than append to it. A
        // load-more still in flight does not skip the refresh; its reply is appended as sent.
        invitePage.lastId=0;
        invitePage.loading=false;
        invitePage.loadList();
    }
    public final InviteListFragment invitePage;
    public InviteRefreshListener(InviteListFragment invitePage){
        this.invitePage=invitePage;
    }
}
