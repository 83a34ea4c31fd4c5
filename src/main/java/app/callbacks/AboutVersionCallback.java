/*
 * Handles a version-check result for the about screen: casts it to NewVersionParse, offers the
 * update dialog when flag is 1, and shows any non-empty server message as a long toast.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.DialogHelper;
import app.net.ResultCallback;

import com.lanmevik.salaryman.AboutActivity;
import com.lanmevik.salaryman.parse.NewVersionParse;

public class AboutVersionCallback implements ResultCallback {
    public final AboutActivity activity;
    public AboutVersionCallback(AboutActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        NewVersionParse parse = (NewVersionParse) result;
        if (parse.flag == 1) {
            DialogHelper.showUpdateDialog(activity, parse);
        }
        // The message check does not depend on flag, so a message can appear with or without the
        // update dialog.
        String tips = parse.message;
        if (tips != null && tips.length() > 0) {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
    }
}
