/*
 * View model that fetches get_earnjindou_type.php with no parameters and publishes the reply
 * through the jindouList LiveData. The constructor creates jindouList and starts the first load,
 * so observers get the reply once it arrives. scrollOffset and restoreState are plain holders that
 * start at (0, 0) and false.
 */
package app.ui.invite;

import android.graphics.Point;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.ApiClient;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.GetEarnJindouListParse;

import java.util.HashMap;

public class InviteViewModel  extends ViewModel {
    public MutableLiveData<GetEarnJindouListParse> jindouList;
    public Point scrollOffset= new Point(0,0);
    public boolean restoreState= false;

    public final void loadJindouList(){
        HashMap<String, String> params = new HashMap<>();
        ApiClient apiClient = new ApiClient(
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        GetEarnJindouListParse parse=(GetEarnJindouListParse) result;
                        // LiveData.setValue must be called on the main thread, so this relies on
                        // onResult being delivered there.
                        jindouList.setValue(parse);
                    }
                },GetEarnJindouListParse.class
        );
        apiClient.endpoint="get_earnjindou_type.php";
        apiClient.params=params;
        apiClient.send();
    }

    /**
     * A new instance has jindouList null, so each construction creates it and sends exactly one
     * request.
     */
    public InviteViewModel(){
        if (jindouList==null){
            jindouList=new MutableLiveData<>();
            loadJindouList();
        }
    }
}
