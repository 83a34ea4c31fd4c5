/*
 * Receives the get_mydata.php reply, casts it to GetMyDataParse and sets it as the view model's
 * LiveData value, so observers of data are updated.
 */
package app.ui.mydata;

import com.lanmevik.salaryman.parse.GetMyDataParse;

import app.net.ResultCallback;

public class MyDataCallback implements ResultCallback {
    public final MyDataViewModel viewModel;

    public MyDataCallback(MyDataViewModel viewModel) {
        this.viewModel=viewModel;
    }

    @Override
    public void onResult(Object data) {
        GetMyDataParse parse = (GetMyDataParse) data;
        viewModel.data.setValue(parse);
    }
}
