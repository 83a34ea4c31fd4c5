/*
 * Click listener that keeps neither its constructor's activity nor any state, so a view given it
 * does nothing when tapped.
 */
package app.ui.hongbao;

import android.view.View;

import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Activity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(Rank_Day_Activity activity) {
    }
    @Override
    public void onClick(View v) {
    }
}
