/*
 * Handles a Common_parse reply. When showchaping is 1, it requests get_adv_pro.php with adv_type
 * "4:1" and hands that reply to AdvLoadCallback, which may show the first item. Any other
 * showchaping value does nothing.
 */
package app.ui.hongbao;

import app.net.ApiClient;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import java.util.HashMap;

public class ShowAdCallback implements ResultCallback {
    public final QiangHongbaoActivity activity;
    @Override
    public void onResult(Object obj) {
        Common_parse parse=(Common_parse) obj;
        if (parse.showchaping==1)
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("adv_type", "4:1");
            ApiClient apiClient = new ApiClient(new AdvLoadCallback(activity), Get_Adv_Pro_Parse.class);
            apiClient.endpoint = "get_adv_pro.php";
            apiClient.params = params;
            apiClient.send();
        }

    }

    public ShowAdCallback(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
