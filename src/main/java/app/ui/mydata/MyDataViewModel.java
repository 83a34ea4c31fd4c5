/*
 * ViewModel that requests get_mydata.php through ApiClient and exposes the parsed reply in
 * LiveData, with MyDataCallback writing each reply into data.
 */
package app.ui.mydata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.ApiClient;

import com.lanmevik.salaryman.parse.GetMyDataParse;

import java.util.HashMap;

public class MyDataViewModel extends ViewModel {
    public MutableLiveData<GetMyDataParse> data;

    public MyDataViewModel(){
        // The field is always null inside the constructor, so each instance creates its own
        // LiveData.
        if(data==null){
            data=new MutableLiveData<>();
        }
    }

    public void loadMyData(){
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient apiClient=new ApiClient(new MyDataCallback(this),GetMyDataParse.class);
        // The parameter map is empty, so the request adds no fields of its own.
        apiClient.params = params;
        apiClient.endpoint = "get_mydata.php";
        apiClient.send();
    }
}
