/*
 * Shows the server message of a BaseParse response as a long toast on My_QiuZhu_ZiYuan_Activity.
 * errorcode is not checked, and a null or empty message shows nothing.
 */
package app.callbacks;

import android.widget.Toast;

import app.net.ResultCallback;

import com.lanmevik.salaryman.My_QiuZhu_ZiYuan_Activity;
import com.lanmevik.salaryman.parse.BaseParse;

public class QiuZhuMessageCallback implements ResultCallback {
    public final My_QiuZhu_ZiYuan_Activity activity;
    public QiuZhuMessageCallback(My_QiuZhu_ZiYuan_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        BaseParse parse = (BaseParse) result;
        String tips = parse.message;
        if (tips != null && tips.length() > 0) {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
    }
}
