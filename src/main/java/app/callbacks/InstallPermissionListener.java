/*
 * Dialog button handler that opens the system screen for letting this package install unknown apps
 * and then dismisses AndroidOPermissionActivity's dialog. The outcome comes back to the activity
 * under request code 1.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.lanmevik.salaryman.AndroidOPermissionActivity;

//跳转安装未知来源设置界面
public class InstallPermissionListener implements DialogInterface.OnClickListener {
    public final AndroidOPermissionActivity activity;
    public InstallPermissionListener(AndroidOPermissionActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI limits the settings screen to AndroidOPermissionActivity.packageName,
        // which DownloadTask fills before starting that activity.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + AndroidOPermissionActivity.packageName)), 1);
        activity.dialog.dismiss();
    }
}
