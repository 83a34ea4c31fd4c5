// Stand-in for the Pangle/CSJ ad SDK's TTAdSdk (not served); init records its settings in SQLite and succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * init never calls fail; it writes the custom controller's answers to a local settings table and
 * posts success, whereas the real SDK can report a failed initialization through fail.
 */
public class TTAdSdk {
    /** The database file (in the app's databases dir) holding table setting_global_info. */
    private static final String SETTINGS_DB = "tt_sdk_settings.db";
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        TTCustomController c = config.customController;
        SQLiteDatabase db = context.openOrCreateDatabase(SETTINGS_DB, Context.MODE_PRIVATE, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS setting_global_info (_id INTEGER PRIMARY KEY, value TEXT)");
            put(db, 1, "1");
            put(db, 7, flag(c.isCanUseLocation()));
            put(db, 8, flag(c.getTTLocation() != null));
            put(db, 9, flag(c.isCanUsePhoneState()));
            put(db, 10, c.getDevImei());
            put(db, 11, flag(c.isCanUseWifiState()));
            put(db, 12, flag(c.isCanUseWriteExternal()));
            put(db, 13, c.getDevOaid());
            put(db, 14, flag(config.useTextureView));
        } finally {
            db.close();
        }
        manager = new TTAdManager();
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    // Values are stored as Base64 (NO_WRAP) of their UTF-8 text; null is stored as "".
    private static void put(SQLiteDatabase db, int id, String text) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("value", text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        db.insertWithOnConflict("setting_global_info", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
