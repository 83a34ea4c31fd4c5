/*
 * Handles the response to closing one list item: it toasts any server message and, on errorcode 0,
 * updates that item's own view in place without reloading the list.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.net.ResultCallback;

import com.lanmevik.salaryman.My_QiuZhu_ZiYuan_Activity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.BaseParse;

public class QiuZhuCloseCallback implements ResultCallback {
    public final My_QiuZhu_ZiYuan_Activity activity;
    public final View view;
    /**
     * view must be the item's root, holding the state, del and action children that are looked up
     * on success.
     */
    public QiuZhuCloseCallback(My_QiuZhu_ZiYuan_Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onResult(Object result) {
        BaseParse parse = (BaseParse) result;
        String tips = parse.message;
        if (tips != null && tips.length() > 0) {
            Toast.makeText(activity, parse.message, Toast.LENGTH_LONG).show();
        }
        if (parse.errorcode == 0) {
            // 刷新
            view.findViewById(R.id.state).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.del).setVisibility(View.INVISIBLE);

            TextView actionText = view.findViewById(R.id.action);
            // Any other errorcode leaves the row unchanged.
            actionText.setText("已关闭");
        }
    }
}
