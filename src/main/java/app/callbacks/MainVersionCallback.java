/*
 * Handles a version-check result on the main screen by showing the update dialog when flag is 1;
 * unlike the about-screen callback, it never toasts the message.
 */
package app.callbacks;

import app.ads.DialogHelper;
import app.net.ResultCallback;

import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.parse.NewVersionParse;

public class MainVersionCallback implements ResultCallback {
    public final MainActivity activity;
    public MainVersionCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        NewVersionParse parse = (NewVersionParse) result;
        // Any other flag value does nothing.
        if (parse.flag == 1) {
            // 显示新版本对话框
            DialogHelper.showUpdateDialog(activity, parse);
        }
    }
}
