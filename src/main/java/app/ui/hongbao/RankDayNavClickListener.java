/*
 * Click listener that RankDayFragment puts on the header nickname when no user entry is shown.
 * Each tap calls AppUtil.requireLogin with the held Rank_Day_Activity.
 */
package app.ui.hongbao;

import android.view.View;

import app.share.AppUtil;

import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Activity;

public class RankDayNavClickListener implements View.OnClickListener {
    public final Rank_Day_Activity activity;
    @Override
    public void onClick(View v) {
        AppUtil.requireLogin(activity);
    }

    public RankDayNavClickListener(Rank_Day_Activity activity) {
        this.activity = activity;
    }
}
