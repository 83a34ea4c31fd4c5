/*
 * Click handler for a DialogDIY's down button: it dismisses the dialog when downClickDismiss is
 * set, then passes the click on to diy.downClick if one is set.
 */
package app.share;

import android.app.AlertDialog;
import android.view.View;

import com.lanmevik.salaryman.parse.DialogDIY;

public class DialogDownClickListener implements View.OnClickListener {
    public final DialogDIY diy;
    public final AlertDialog dialog;

    public DialogDownClickListener(DialogDIY diy, AlertDialog dialog) {
        this.diy=diy;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the passed-on handler runs with the dialog already closing.
        if(diy.downClickDismiss)
            dialog.dismiss();
        if(diy.downClick!=null){
            diy.downClick.onClick(v);
        }
    }
}
