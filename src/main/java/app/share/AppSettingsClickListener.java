/*
 * Dialog button handler that closes the dialog kept in a DialogHolder, opens the system
 * app-details settings screen for the given package, then finishes the calling activity.
 */
package app.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {

    public final DialogHolder holder;
    public final String packageName;
    public final Activity activity;

    public AppSettingsClickListener(DialogHolder holder, String packageName, Activity activity) {
        this.holder=holder;
        this.packageName=packageName;
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The held dialog is cancelled and cleared only if one is still set, so a second click
        // does not cancel it again.
        if (holder.dialog != null) {
            holder.dialog.cancel();
            holder.dialog = null;
        }
        // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a package: scheme URI.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
        activity.finish();
    }
}
