/*
 * Click listener that reloads the held QiangHongbaoActivity by calling loadPageData on each tap.
 */
package app.ui.hongbao;

import android.view.View;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class RetryClickListener implements View.OnClickListener {
    public final QiangHongbaoActivity activity;
    @Override
    public void onClick(View v) {
        activity.loadPageData();
    }

    public RetryClickListener(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
