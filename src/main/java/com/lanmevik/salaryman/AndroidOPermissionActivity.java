/*
 * Shows a non-cancelable dialog built from static fields set before launch: message becomes its
 * title, and each button passes control to a listener holding this activity. On returning from
 * settings it installs the pending update only if the permission is now granted. It closes either
 * way.
 */
package com.lanmevik.salaryman;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DownloadTask;
import app.callbacks.InstallPermissionListener;
import app.callbacks.PermissionDeniedListener;

/**
 * Opened by DownloadTask when a downloaded update may not be installed yet: asks to allow
 * installing unknown apps.
 */
public class AndroidOPermissionActivity extends AppCompatActivity {
    /**
     * Static so the launcher can hand the data over before this activity exists. While it is null,
     * onActivityResult installs nothing.
     */
    public static DownloadTask.PendingInstall pendingInstall;
    public static String message;
    public static String packageName;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the user must choose one of the two buttons to leave the dialog.
        dialog = new AlertDialog.Builder(this)
                .setTitle(message)
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("去设置", new InstallPermissionListener(this))
                .setNegativeButton("取消", new PermissionDeniedListener(this))
                .setCancelable(false)
                .create();
        dialog.show();
    }

    // 从设置返回：已允许安装则安装下载好的更新，然后关闭
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Asks the package manager again instead of relying on resultCode, so the install depends
        // only on the permission's actual state.
        if (pendingInstall != null && getPackageManager().canRequestPackageInstalls()) {
            DownloadTask.installApk(pendingInstall.getContext());
        }
        finish();
    }
}
