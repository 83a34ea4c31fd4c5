/*
 * Click listener bound to the detail activity it was built with; each click only calls
 * ToolRitDetailActivity.a on that activity.
 */
package app.ui.detail;

import android.view.View;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

public class RitRefreshListener implements View.OnClickListener {

    public final ToolRitDetailActivity activity;

    public RitRefreshListener(ToolRitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolRitDetailActivity.a(activity);
    }

}
