/*
 * Supplies display rows for the tool screens. getInfoItems builds labelled rows from package data
 * and the OS build. query opens the SDK's settings database read-only and returns a cursor over
 * one table. item is the shared factory for title/value rows. A caller of query takes ownership of
 * the open database handle along with the cursor.
 */
package app.tool.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.pm.PackageInfoCompat;

import app.tool.core.model.SettingItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Data for the ad test tool: the app's own info rows, and reads of the ad SDK's settings database.
 */
public class LocalDataProvider {

    // The adv_pf 0 ad SDK keeps setting_global_info in this database of the app.
    public static final String SETTINGS_DB = "tt_sdk_settings.db";

    /**
     * Returns rows in a fixed order: package name, version name, version code, channel, then OS
     * version. If either package lookup throws, the first four rows are skipped and the list holds
     * only the OS row. A missing meta-data bundle or key gives a row with a null value rather than
     * no row.
     */
    public static List<SettingItem> getInfoItems(Context context) {
        List<SettingItem> items = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // The channel is the UMENG_CHANNEL meta-data, read as AppUtil.getChannelName does.
            Bundle metaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            items.add(item("\u5305\u540d", context.getPackageName()));
            items.add(item("\u7248\u672c\u540d\u79f0", info.versionName));
            // getLongVersionCode returns a long that can exceed int range on systems that use a
            // major version code.
            items.add(item("\u7248\u672c\u53f7", String.valueOf(PackageInfoCompat.getLongVersionCode(info))));
            items.add(item("\u6e20\u9053", metaData == null ? null : metaData.getString("UMENG_CHANNEL")));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so this row is always present, for example "Android 13 (API 33)".
        items.add(item("\u7cfb\u7edf\u7248\u672c", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        return items;
    }

    /**
     * Queries table of the SDK's settings database with ContentResolver-style arguments. Returns
     * null when the database or the table does not exist. Closing the cursor closes the database.
     */
    public static Cursor query(Context context, String table, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        // getDatabasePath resolves inside the app's own databases directory. A missing file
        // returns null before anything is opened, so nothing is left open on that path.
        File file = context.getDatabasePath(SETTINGS_DB);
        if (!file.exists()) {
            return null;
        }
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Checks sqlite_master first, so an absent table returns null instead of making db.query
        // fail. The handle is closed before that return so this path also leaves nothing open.
        if (DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table}) == 0) {
            db.close();
            return null;
        }
        // The wrapper closes the underlying cursor before the database. Closing the database first
        // would pull the connection out from under the cursor.
        return new CursorWrapper(db.query(table, projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /**
     * Leaves type at 0, the plain row kind, and leaves children and info null.
     */
    public static SettingItem item(String title, String value) {
        SettingItem item = new SettingItem();
        item.title = title;
        item.value = value;
        return item;
    }
}
