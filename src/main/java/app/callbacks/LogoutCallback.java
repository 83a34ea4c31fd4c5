/*
 * Handles the logout response on the settings screen: any non-empty message is toasted, and only
 * errorcode 0 clears the stored uid and sid, sets the global login-changed flag and closes the
 * screen.
 */
package app.callbacks;

import android.widget.Toast;

import app.net.ResultCallback;
import app.share.AppUtil;

import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.SettingsActivity;
import com.lanmevik.salaryman.parse.BaseParse;

public class LogoutCallback implements ResultCallback {
    public final SettingsActivity activity;
    public LogoutCallback(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        BaseParse parse = (BaseParse) result;
        String tips = parse.message;
        if (tips != null && tips.length() > 0) {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
        // On any other code the saved session values stay and the screen stays open, so the user
        // can retry.
        if (parse.errorcode == 0) {
            AppUtil.saveSetting(activity, "uid", "");
            AppUtil.saveSetting(activity, "sid", "");
            MainApplication.loginChanged = true;
            activity.finish();
        }
    }
}
