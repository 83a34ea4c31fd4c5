/*
 * Handles a finished ad request: the reply is cast to Get_Adv_Pro_Parse and, when its list has at
 * least one entry, the first AdvItem is handed to AdManager to show inside the given container.
 */
package app.share;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;

public class AdvLoadCallback implements ResultCallback{
    public final Activity activity;
    public final FrameLayout container;

    public AdvLoadCallback(Activity activity, FrameLayout container) {
        this.activity=activity;
        this.container=container;
    }

    @Override
    public void onResult(Object data) {
        Get_Adv_Pro_Parse parse = (Get_Adv_Pro_Parse) data;
        // A null or empty list shows nothing, and entries after the first are never used.
        if (null != parse.list && parse.list.size() > 0) {
            AdvItem advItem = parse.list.get(0);
            // The AdCallback given here does nothing with the events it receives.
            AdManager.showAd(activity, container , advItem, new AdCallback() {
                @Override
                public void onAdEvent(int eventType, String message) {
                }
            });
        }
    }
}
