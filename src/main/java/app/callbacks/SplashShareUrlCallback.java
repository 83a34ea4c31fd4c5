/*
 * Splash-screen callback that saves the fetched GetProParse as MainApplication.proParse when
 * share_url is non-empty; otherwise it leaves the earlier global value unchanged.
 */
package app.callbacks;

import app.net.ResultCallback;

import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.SplashscreenActivity;
import com.lanmevik.salaryman.parse.GetProParse;

public class SplashShareUrlCallback implements ResultCallback {
    public SplashShareUrlCallback(SplashscreenActivity activity) {

    }
    @Override
    public void onResult(Object result) {
        GetProParse parse = (GetProParse) result;
        String url = parse.share_url;
        if (url != null && url.length() > 0) {
            // 记录到全局变量
            MainApplication.proParse = parse;
        }
    }
}
