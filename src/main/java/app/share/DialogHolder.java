/*
 * Holds the open AlertDialog and a DialogCallback; listeners such as DialogCancelListener clear
 * the dialog and report onDenied.
 */
package app.share;

import android.app.AlertDialog;

public class DialogHolder {
    public static DialogHolder instance;
    public DialogCallback listener;
    public AlertDialog dialog;

    public interface DialogCallback {
        void onDenied();
        void onGranted();
    }
}
