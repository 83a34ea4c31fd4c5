package app.share;

import android.content.DialogInterface;

import app.ads.DialogHelper;

public class DialogCancelListener implements DialogInterface.OnClickListener{
    public final DialogHolder holder;

    public DialogCancelListener(DialogHolder holder) {
        this.holder=holder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancels and forgets the held dialog; onCancel runs regardless, so listener must be a
        // ConfirmCallback.
        if (holder.dialog != null) {
            holder.dialog.cancel();
            holder.dialog = null;
        }
        ((DialogHelper.ConfirmCallback) holder.listener).onCancel();
    }
}
