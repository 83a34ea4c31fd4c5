/*
 * Click handler for a DialogDIY's right button: it dismisses the dialog when rightClickDismiss is
 * set, then passes the click on to diy.rightClick if one is set.
 */
package app.share;

import android.app.AlertDialog;
import android.view.View;

import com.lanmevik.salaryman.parse.DialogDIY;

public class DialogRightClickListener implements View.OnClickListener {

    public final DialogDIY diy;
    public final AlertDialog dialog;
    public DialogRightClickListener(DialogDIY diy,AlertDialog dialog) {
        this.diy=diy;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the passed-on handler runs with the dialog already closing.
        if(diy.rightClickDismiss)
            dialog.dismiss();
        if(diy.rightClick!=null){
            diy.rightClick.onClick(v);
        }
    }
}
