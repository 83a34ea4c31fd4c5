/*
 * Dialog handler for refusing install permission. When DownloadTask has parked an install, it
 * toasts a failure using that stored context. It then dismisses the dialog and closes
 * AndroidOPermissionActivity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanmevik.salaryman.AndroidOPermissionActivity;

//权限被拒绝，提示后关闭界面
public class PermissionDeniedListener implements DialogInterface.OnClickListener {
    public final AndroidOPermissionActivity activity;
    public PermissionDeniedListener(AndroidOPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadTask.PendingInstall pending = AndroidOPermissionActivity.pendingInstall;
        if (pending != null) { // 有待安装任务时提示授权失败
            Toast.makeText(pending.getContext(), "授权失败，无法安装应用", Toast.LENGTH_LONG).show();

        }
        activity.dialog.dismiss();
        activity.finish();
    }
}
