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
        BaseParse me_more_parse = (BaseParse) data;

        if (me_more_parse.message != null && me_more_parse.message.length() > 0) {
            Toast.makeText(activity, me_more_parse.message, Toast.LENGTH_LONG).show();
        }
        // lastId is cleared before loadData so the reload runs with zero, as on a first load.
        activity.lastId = 0;
        activity.loadData();
    }
}
