/*
 * Handles checked-state changes of a RadioGroup for ToolRitDetailActivity. A cleared selection
 * disables the activity's field f. A checked id enables f, stores the id in m, and then passes the
 * id to ToolRitDetailActivity.b.
 */
package app.ui.detail;

import android.widget.RadioGroup;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

public class RitCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final ToolRitDetailActivity activity;

    public RitCheckedListener(ToolRitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // -1 means the selection was cleared
        if (id == -1) {
            activity.f.setEnabled(false);
        } else {
            activity.f.setEnabled(true);
            // m is written before b is called. The id is the checked button's view id, not its
            // index in the group.
            activity.m = id;
            ToolRitDetailActivity.b(activity, id);
        }

    }
}
