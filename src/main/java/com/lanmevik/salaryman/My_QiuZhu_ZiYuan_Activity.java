/*
 * Shows the user's own help requests or resources as a paged, pull-to-refresh list and sends close
 * and refresh requests for single entries. typeBusi selects the kind and is sent with every
 * request; lastId is the paging cursor shared by loadList, the refresh and load-more callbacks and
 * each reply, which overwrites it. A reply to a request sent with cursor zero replaces the
 * adapter's rows, any other reply appends. Row listeners built by ItemBinder call back into the
 * two submit methods.
 */
package com.lanmevik.salaryman;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import app.callbacks.QiuZhuCloseCallback;
import app.callbacks.QiuZhuMessageCallback;
import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;

import java.util.HashMap;

public class My_QiuZhu_ZiYuan_Activity extends AppCompatActivity {

     public int typeBusi;// 0求助 1资源

     public static final int INITIAL_PAGE = 0;

     /**
      * Starts at INITIAL_PAGE, is set to zero again before a full reload, and is overwritten with
      * the server's lastid after each list reply, so the next load-more continues from there.
      */
     public int lastId = INITIAL_PAGE;

     /**
     *  load list.
     */
     public final void loadList(){

          HashMap<String, String> params = new HashMap<String, String>();
          params.put("lastid", lastId + "");
          params.put("type_busi", typeBusi + "");
          // The cursor this request sends; a refresh may reset lastId before the reply arrives.
          final int requestLastId = lastId;
         ApiClient apiClient = new ApiClient(new ResultCallback() {
                 @Override public void onResult(Object result) {

                        Common_parse res = (Common_parse) result;

                        final SwipeRefreshListView list = findViewById(R.id.id_srl);
                        // The cursor the request sent. Zero means a first load or a refresh, so
                        // old rows are replaced; otherwise the page is appended.
                        if ( requestLastId == INITIAL_PAGE ){
                             // 每次刷新, 移除加载更多按钮
                             list.stopLoadMore();
                             // 首次加载，先清空旧数据
                             list.getAdapter().clear();
                             // 作为首次来用
                             list.getAdapter().setItems(res.list);
                        }else{
                             // 不到最后一页, 显示加载更多按钮
                             list.setStopLoadMoreComplete(res.hasnextpage == 0);
                             // 加载下一页后拼接旧数据
                             list.getAdapter().addItems(res.list);
                             //设置上次位置，向上走50个像素
                             Point point =  list.getScrollPosition();
                             // Example: if the list sat at y 600 before the append, it is scrolled
                             // to y 550, just above the previous position.
                             point.y = point.y - 50;
                             list.scrollToPosition(point);
                        }
                         //保管最新的最后一个 记录ID
                        lastId = res.lastid;

                         // The server message is shown only when it is non-null and has at least
                         // one character.
                         String msgString = res.message;

                         if (msgString != null && msgString.length() > 0){
                             Toast.makeText(  My_QiuZhu_ZiYuan_Activity.this, res.message  , Toast.LENGTH_LONG).show();
                         }
                 }
         }, Common_parse.class);

         // The endpoint and params are set before send() is called; the reply type given to the
         // constructor is Common_parse, matching the cast in onResult.
         apiClient.endpoint = "get_my_qiuzhu_ziyuan.php";
         apiClient.params = params;
         apiClient.send();
     }

     /**
     *  close an item.
     */
     public void submitQuizhuZiyuanClose(int id, View itemView){

          HashMap<String, String> params = new HashMap<String, String>();
          params.put("type_busi", "" + typeBusi);
          params.put("id", "" + id);
          // The row view goes to QiuZhuCloseCallback along with the activity, and the reply is
          // parsed as BaseParse.
          ApiClient apiClient = new ApiClient(new QiuZhuCloseCallback(this, itemView), BaseParse.class);
          apiClient.endpoint = "submit_quizhu_ziyuan_close.php";
          apiClient.params = params;
          apiClient.send();
     }

     /**
     *  refresh an item.
     */
     public void submitQuizhuZiyuanFresh(int id){

          HashMap<String, String> params = new HashMap<String, String>();
          params.put("type_busi", "" + typeBusi);
          params.put("id", "" + id);
          // Unlike close, no row view is passed; the reply goes to QiuZhuMessageCallback with only
          // the activity.
          ApiClient apiClient = new ApiClient(new QiuZhuMessageCallback(this), BaseParse.class);
          apiClient.endpoint = "submit_quizhu_ziyuan_fresh.php";
          apiClient.params = params;
          apiClient.send();
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {

          super.onCreate(savedInstanceState);

          setContentView(R.layout.my_quizhu_ziyuan);

          // A saved state is preferred over the launching intent, so a recreated activity keeps
          // its kind; either source defaults to 0 when the value is absent, and 0 picks the first
          // title below while any other value picks the second.
          typeBusi = savedInstanceState != null ? savedInstanceState.getInt("type_busi", 0) : getIntent().getIntExtra("type_busi", 0);
          ((TextView)findViewById(R.id.title)).setText(  typeBusi == 0 ? "我的待解决" : "我的资源"  );

          DialogHelper.setStatusBarStyle(this);

          final SwipeRefreshListView list = findViewById(R.id.id_srl);
          list.setItemViewLayoutId(R.layout.my_quizhu_ziyuan_item);
          // A pull-to-refresh resets the cursor before loading, so its reply is treated as a first
          // page and replaces the rows; load-more keeps lastId, so its reply is appended.
          SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                    //refresh - clrear lastid
                    lastId = INITIAL_PAGE;
                    loadList();
               }
          };

          list.loadMoreListener = new SwipeRefreshListView.OnLoadMoreListener() {
               @Override
               public void onLoadMore() {
                    loadList();
               }
          };

          list.refreshCallback = refreshListener;
          list.setOnBindDataToViewListener(new ItemBinder(this));

          // auto load list
          lastId = INITIAL_PAGE;
          loadList();
     }

     //back click.
    public void onBackClick(View view){
          finish();
    }

     @Override
     public void onRestoreInstanceState(Bundle savedInstanceState) {
          super.onRestoreInstanceState(savedInstanceState);
          typeBusi = savedInstanceState.getInt("type_busi");
     }

     @Override
     public void onSaveInstanceState(Bundle outState){
          // Saves the kind under the same key that onCreate and onRestoreInstanceState read back.
          outState.putInt("type_busi", typeBusi);
          super.onSaveInstanceState(outState);
     }
}
