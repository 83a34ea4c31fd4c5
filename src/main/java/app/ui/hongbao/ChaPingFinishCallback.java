/*
 * Finish listener that reloads the held activity's page by calling loadPageData when onFinish
 * fires.
 */
package app.ui.hongbao;

import app.callback.FinishListener;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class ChaPingFinishCallback implements FinishListener {
    public final QiangHongbaoActivity activity;
    @Override
    public void onFinish() {
        activity.loadPageData();
    }

    public ChaPingFinishCallback(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
