package app.ui.qiuzhu;

import android.graphics.Point;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.ApiClient;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.Get_QiuZhu_ZiYuan_List_Parse;
import com.lanmevik.salaryman.parse.QiuZhu_Item;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds paging state and accumulated rows for one list, so they survive the fragment's view being
 * rebuilt.
 */
public class QiuZhuListViewModel extends ViewModel {
    public int lastId = 0;
    public int type = 0;
    public int typeBusi = 0;
    public Point scrollPosition = new Point(0, 0);
    public boolean restoreState = false;
    public ArrayList<QiuZhu_Item> items = new ArrayList<>();
    public MutableLiveData<Get_QiuZhu_ZiYuan_List_Parse> liveData;
    public QiuZhuListViewModel(){
        if(liveData==null){
            liveData=new MutableLiveData<>();
        }
    }
    public void loadList() {
        HashMap<String,String> params = new HashMap<>();
        params.put("lastid", "" + lastId);
        params.put("type", "" + type);
        params.put("type_busi", "" + typeBusi);
        // A refresh or resume may reset lastId before this reply arrives.
        final int requestLastId = lastId;

        ApiClient apiClient=new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {

                Get_QiuZhu_ZiYuan_List_Parse parse = (Get_QiuZhu_ZiYuan_List_Parse) data;
                // A zero lastId sent means a fresh load, so earlier rows are dropped before the
                // new page is added.
                if (requestLastId==0) {
                    items.clear();
                }
                items.addAll(parse.list);
                // Observers read lastId as the cursor this reply answers, then move it on.
                lastId = requestLastId;
                // items is updated before setValue so observers reading items see the new page.
                liveData.setValue(parse);
            }
        },Get_QiuZhu_ZiYuan_List_Parse.class);
        apiClient.endpoint = "get_qiuzhu_ziyuan_list.php";
        apiClient.params = params;
        apiClient.send();
    }
}
