/*
 * View click handler that finishes the activity it was given, closing that screen when the view is
 * tapped.
 */
package app.share;

import android.app.Activity;
import android.view.View;

public class FinishOnClickListener implements View.OnClickListener{
    public final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
