/*
 * Click handler for a DialogDIY's left button: it dismisses the dialog when leftClickDismiss is
 * set, then passes the click on to diy.leftClick if one is set.
 */
package app.share;

import android.app.AlertDialog;
import android.view.View;

import com.lanmevik.salaryman.parse.DialogDIY;

public class DialogLeftClickListener implements View.OnClickListener{
    public final DialogDIY diy;
    public final AlertDialog dialog;

    public DialogLeftClickListener(DialogDIY diy,AlertDialog dialog) {
        this.diy=diy;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the passed-on handler runs with the dialog already closing.
        if(diy.leftClickDismiss)
            dialog.dismiss();
        if(diy.leftClick!=null){
            diy.leftClick.onClick(v);
        }
    }
}
