/*
 * Handles the reply of an advert-list request for the held activity. When the reply has error code
 * 0, at least one item and DialogHelper.sdkReady is set, it passes the first item to
 * AdManager.showAd. Otherwise the reply is dropped without any message.
 */
package app.ui.hongbao;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.DialogHelper;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class AdvLoadCallback implements ResultCallback {
    public final QiangHongbaoActivity activity;

    @Override
    public void onResult(Object obj) {
        Get_Adv_Pro_Parse parse=(Get_Adv_Pro_Parse) obj;
        // Both tests are needed, and the size check is what makes list.get(0) below valid.
        if (parse.errorcode==0&&parse.list.size()>0)
        {
            if (DialogHelper.sdkReady)
            {
                AdvItem advItem = parse.list.get(0);
                // Events reported back by AdManager are ignored.
                AdCallback adCallback= new AdCallback() {
                    @Override
                    public void onAdEvent(int eventCode, String eventMessage) {

                    }
                };
                AdManager.showAd(activity,null,advItem,adCallback);
            }

        }
    }

    public AdvLoadCallback (QiangHongbaoActivity activity){

        this.activity= activity;
    }
}
