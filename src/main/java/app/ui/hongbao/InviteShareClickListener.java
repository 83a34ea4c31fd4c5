/*
 * Click handler that opens the share dialog for the activity it was built with. It holds that
 * activity reference for as long as the listener lives.
 */
package app.ui.hongbao;

import android.view.View;

import app.ads.DialogHelper;

import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

public class InviteShareClickListener implements View.OnClickListener {
    public final QiangHongbaoActivity activity;
    @Override
    public void onClick(View view) {
        DialogHelper.showShareDialog(activity);
    }

    public InviteShareClickListener(QiangHongbaoActivity activity) {
        this.activity = activity;
    }
}
