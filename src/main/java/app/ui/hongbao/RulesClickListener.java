package app.ui.hongbao;

import android.view.View;

import app.ads.DialogHelper;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class RulesClickListener implements View.OnClickListener {
    public final QiangHongbaoActivity activity;
    @Override
    public void onClick(View view) {
        // Regardless of the class name, the click opens the share dialog from DialogHelper.
        DialogHelper.showShareDialog(activity);
    }

    public RulesClickListener(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
