/*
 * Closes the AlertDialog it was built with on each click of whatever view it is set on; the
 * clicked view itself is ignored.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
