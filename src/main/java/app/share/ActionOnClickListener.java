/*
 * Click handler that opens the privacy dialog through DialogHelper for the activity given at
 * construction.
 */
package app.share;

import android.app.Activity;
import android.view.View;

import app.ads.DialogHelper;

public class ActionOnClickListener implements View.OnClickListener{
    public final Activity activity;

    public ActionOnClickListener(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showPrivacyDialog(activity);
    }
}
