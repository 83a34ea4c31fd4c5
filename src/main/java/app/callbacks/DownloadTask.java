/*
 * Follows one DownloadManager download and installs the resulting APK when it ends. The caller
 * sets downloadId, the listeners and message/packageName. The progress observer and completion
 * receiver must be registered on the same activity before the download finishes, because the
 * receiver unregisters them there. The observer reports byte counts to progressListener on each
 * change. The receiver tears both down, fires completeListener and checks the final status. On
 * success it either installs at once or, when unknown-source installs are not allowed, parks the
 * install in AndroidOPermissionActivity's static fields.
 */
package app.callbacks;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.callback.CompleteListener;

import com.lanmevik.salaryman.AndroidOPermissionActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadTask {
    /**
     * Copied to AndroidOPermissionActivity when install permission has to be requested;
     * packageName builds the settings URI opened there.
     */
    public String message = "";
    public String packageName = "";
    /**
     * Only a weak reference is kept; the constructor and the receiver dereference it directly, so
     * the activity must still exist when they run.
     */
    public DownloadTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
        downloadManager = (DownloadManager)activityRef.get().getSystemService(Activity.DOWNLOAD_SERVICE);
        // A Handler built without arguments binds to the constructing thread's Looper, so onChange
        // callbacks arrive on that thread.
        progressObserver = new DownloadProgressObserver(new Handler());
        completeReceiver = new DownloadCompleteReceiver();
    }
    /**
     * Carries the receiver's Context to AndroidOPermissionActivity and PermissionDeniedListener
     * after the permission screen has been opened.
     */
    public interface PendingInstall {
        // 发起安装时所用的 Context
        Context getContext();
    }
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null checks make the teardown happen once; unregistering first stops further
            // progress callbacks for this task.
            if (completeReceiver != null) {
                activityRef.get().unregisterReceiver(completeReceiver);
                completeReceiver = null;
            }
            if (progressObserver != null) {
                activityRef.get().getContentResolver().unregisterContentObserver(progressObserver);
                progressObserver = null;
            }

            // completeListener fires before the status check, so it also runs for failed
            // downloads.
            if (completeListener != null) {
                completeListener.onComplete();
            }
            // 下载未成功（如网络错误）时不安装，提示失败
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // A null or empty cursor gives 0, which is not STATUS_SUCCESSFUL, so a missing row is
            // treated as a failure.
            int status = cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
            if (cursor != null) {
                cursor.close();
            }
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 判读版本是否在8.0以上
                // 先获取是否有安装未知来源应用的权限
                boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                // Without permission the install waits: the context, message and package name are
                // stored statically so AndroidOPermissionActivity can resume the install after the
                // user allows it.
                if (!haveInstallPermission) {
                    AndroidOPermissionActivity.pendingInstall = new DownloadTask.PendingInstall() {
                        @Override
                        public Context getContext() {
                            return context;
                        }
                    };
                    AndroidOPermissionActivity.message = message;
                    AndroidOPermissionActivity.packageName = packageName;
                    context.startActivity(new Intent(context, AndroidOPermissionActivity.class));
                }
                else {
                    installApk(DownloadTask.this, context, intent);
                }
            }
            else {
                installApk(DownloadTask.this, context, intent);
            }
        }
    }

    /**
     * Installs the APK for the download named in the completion broadcast, ignoring broadcasts for
     * any other id. Below API 23 it asks DownloadManager for the file URI. On API 23 it reads
     * COLUMN_LOCAL_URI from the successful row and wraps it as a file URI. From API 24 it hands
     * off to installApk(Context).
     */
    public static void installApk(DownloadTask task, Context context, Intent intent) {
        // -1 marks a missing extra and skips the local-URI query further down.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        if (downloadId != task.downloadId) {
            return;
        }
        Uri downloadFileUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadFileUri = task.downloadManager.getUriForDownloadedFile(downloadId);
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 查询已下载完成的文件路径
            DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            File apkFile = null;
            if (downloadId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor cursor = manager.query(query);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (!TextUtils.isEmpty(localUri)) {
                            apkFile = new File(Uri.parse(localUri).getPath());
                        }
                    }
                    cursor.close();
                }
            }
            downloadFileUri = Uri.fromFile(apkFile);
        }
        else {
            // From API 24 a file URI in an intent is rejected, so this path goes through
            // FileProvider instead.
            installApk(context);
            return;
        }
        install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    // 7.0 以上：安装 Downloads 中的 salaryman.apk；AndroidOPermissionActivity 在允许安装后也由此安装
    public static void installApk(Context context) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The name is fixed, so the download must have been saved as this file in the public
        // Downloads directory.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "salaryman.apk");
        // The authority must match a FileProvider declared in the manifest that covers this path,
        // or getUriForFile throws.
        Uri downloadFileUri = FileProvider.getUriForFile(context, "com.lanmevik.salaryman.fileprovider", apkFile);
        // The grant flags let the installer open the content URI it receives.
        install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * Each change notification re-queries the row for downloadId and forwards the bytes done and
     * total to progressListener.
     */
    public class DownloadProgressObserver extends ContentObserver {
        public DownloadProgressObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // All three slots stay 0 when no row is found, so update then gets (0, 0); for
            // example, a row with 512000 of 2048000 bytes gives update(512000, 2048000).
            int downloaded[] = { 0, 0, 0 };
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    // 已经下载的字节数
                    downloaded[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // 总需下载的字节数
                    downloaded[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    downloaded[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (progressListener != null) {
                progressListener.update(downloaded[0], downloaded[1]);
            }
        }
    }
    public WeakReference<Activity> activityRef;
    public DownloadManager downloadManager;
    public CompleteListener completeListener;
    /**
     * Used by both the progress query and installApk's id match, so it must be set before the
     * download completes.
     */
    public long downloadId;
    public interface ProgressListener {
        void update(int now, int total);
    }
    /**
     * Optional; when null, progress is read but not reported.
     */
    public ProgressListener progressListener;
    /**
     * Set to null once unregistered, which tells the receiver the teardown has already run.
     */
    public DownloadProgressObserver progressObserver;
    public DownloadCompleteReceiver completeReceiver;
}
