/*
 * Decides where the splash screen goes once the ad configuration arrives. It always stores adv_s
 * first. If the showPrivate setting is "1", it either shows the first ad and moves to MainActivity
 * on certain ad events, or goes straight to MainActivity. Without that setting it shows the
 * privacy dialog and stays on the splash screen.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.DialogHelper;
import app.net.ResultCallback;
import app.share.AppUtil;

import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.SplashscreenActivity;
import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;

public class SplashAdvCallback implements ResultCallback {
    public final SplashscreenActivity activity;
    public SplashAdvCallback(SplashscreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        Get_Adv_Pro_Parse parse = (Get_Adv_Pro_Parse) result;
        // Saved before the privacy check, so the value is kept even when the privacy dialog is
        // shown instead.
        AppUtil.saveSetting(activity, "advs", "" + parse.adv_s);
        String showPrivate = AppUtil.getSetting(activity, "showPrivate");
        if (showPrivate != null && showPrivate.equals("1")) {

            // An ad needs errorcode 0, a non-empty list and DialogHelper.sdkReady; if any of these
            // fails, the user goes straight on. Only the first list item is ever shown.
            if (parse.errorcode == 0 && parse.list.size() > 0 && DialogHelper.sdkReady) {
                AdvItem adv = parse.list.get(0);

                Log.i(activity.tag, "show adv");
                AdManager.showAd(activity, activity.binding.adContainer, adv, new AdCallback() {
                    @Override
                    public void onAdEvent(int what, final String msg) {
                        // Codes 2 through 7 each end the splash screen; any other code, such as 0
                        // or 1, leaves it open until a later event.
                        if (what == 2 || what == 3 ||
                                what == 4 || what == 5 ||
                                what == 7 || what == 6) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            // finish removes the splash screen, so pressing back from MainActivity
                            // does not return to it.
                            activity.finish();
                        }
                    }
                });
            }
            else {
                Log.i(activity.tag, "show MainActivity");
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }

        }
        else {
            DialogHelper.showPrivacyDialog(activity);
        }
    }
}
