package app.share;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener{
    public final DialogHolder holder;

    public DialogCancelListener(DialogHolder holder) {
        this.holder=holder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancels and forgets the held dialog; cancelling counts as denying, so onDenied runs
        // regardless.
        if (holder.dialog != null) {
            holder.dialog.cancel();
            holder.dialog = null;
        }
        holder.listener.onDenied();
    }
}
