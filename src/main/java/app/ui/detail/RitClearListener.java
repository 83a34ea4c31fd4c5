package app.ui.detail;

import android.view.View;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

/**
 * Clears the current selection on the detail page and refreshes it.
 */
public class RitClearListener implements View.OnClickListener {

    public final ToolRitDetailActivity activity;

    public RitClearListener(ToolRitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolRitDetailActivity.b(activity, -1);

        // m is reset after b receives -1 and before a runs, so a sees 0.
        activity.m = 0;
        ToolRitDetailActivity.a(activity);
    }

}
