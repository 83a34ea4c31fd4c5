/*
 * Handles the reply to a submit on the job screen: a non-empty server message is shown as a long
 * Toast, then the activity's lastId is set to 0 and loadData is called so the list reloads.
 */
package app.ui.qiuzhu;

import android.widget.Toast;

import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.ui.jobs.MySubmitJobActivity;

public class MySubmitJobCallback implements ResultCallback {
    public final MySubmitJobActivity activity;

    public MySubmitJobCallback(MySubmitJobActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(Object data) {
        BaseParse parse = (BaseParse) data;

        // A null or empty message shows no Toast, but the reload still runs.
        if (parse.message != null && parse.message.length() > 0) {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
        activity.lastId = 0;
        activity.loadData();
    }
}
