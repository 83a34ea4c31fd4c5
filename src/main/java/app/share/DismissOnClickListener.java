/*
 * View click handler that dismisses the AlertDialog it was built with and touches no other state.
 */
package app.share;

import android.app.AlertDialog;
import android.view.View;

public class DismissOnClickListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public DismissOnClickListener(AlertDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
