/*
 * Handles a BaseParse reply for MyQiuzhiActivity. Any non-empty message is shown as a long toast,
 * then pageIndex is set to 0 and reload is called.
 */
package app.ui.joblist;

import android.widget.Toast;

import app.net.ResultCallback;

import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.ui.dagongzai.MyQiuzhiActivity;

public class JobListCallback implements ResultCallback{
    public final MyQiuzhiActivity activity;
    @Override
    public void onResult(Object obj) {
        BaseParse parse=(BaseParse)obj;

        if (parse.message!=null&&parse.message.length()>0)
        {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }

        // The reset comes before reload, so the reload begins from page index 0 rather than where
        // paging had reached.
        activity.pageIndex=0;
        activity.reload();
    }
    public JobListCallback (MyQiuzhiActivity activity){
        this.activity= activity;

    }
}
