/*
 * Builds a settings overview list when the fragment's view is created. Rows are read from the
 * "setting_global_info" table as id/value pairs; each value is passed through TextCodec.decode and
 * kept in a map by id. Fixed ids then become titled rows, with "0" used for any fixed id that was
 * not stored. After the rows for ids 1, 2, 3 and 14 come a permissions group, whose children
 * report this package's permission state, and a privacy group holding whichever of ids 7 to 13
 * were stored; both groups get type 1. The finished list is handed to a MixedItemAdapter.
 */
package app.ui.detail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.tools.R;

import app.common.util.helper.ListHelper;
import app.tool.core.LocalDataProvider;
import app.tool.core.codec.TextCodec;
import app.tool.core.model.SettingItem;
import app.ui.adapter.MixedItemAdapter;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsFragment extends Fragment {

    public View rootView;
    public ListView listView;
    public MixedItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tt_fragment_rit_list, container, false);
        listView = rootView.findViewById(R.id.listView);
        listView.setDivider(null);
        Context dataContext = getContext();
        ArrayList<SettingItem> items = new ArrayList<>();
        // getContext returns null while the fragment is detached; then items stays empty, and the
        // adapter gets a null context that it never uses because it has no rows to draw.
        if (dataContext != null && dataContext.getApplicationContext() != null) {
            // Keyed by the row's _id. A duplicate id keeps the value of the later row, since put
            // replaces the earlier entry.
            HashMap<Integer, SettingItem> stored = new HashMap<>();
            // a missing cursor leaves the list empty
            boolean noCursor = false;
            Cursor cursor = null;
            try {
                // If the query itself throws, the outer catch leaves noCursor false and the map
                // empty, so every fixed row below falls back to "0" instead of the whole list
                // staying empty.
                cursor = LocalDataProvider.query(dataContext, "setting_global_info", new String[]{"_id", "value"},
                        null, null, null);
                if (cursor == null) {
                    noCursor = true;
                } else {
                    while (cursor.moveToNext()) {
                        // A row that throws while being read or decoded is skipped on its own,
                        // keeping the rows before and after it.
                        try {
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            String value = cursor.getString(cursor.getColumnIndex("value"));
                            SettingItem item = new SettingItem();
                            item.value = TextCodec.decode(value);
                            stored.put(id, item);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Closed in finally, so the cursor is released even when reading throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (!noCursor) {
                SettingItem init;
                // Example: a stored row with id 1 reuses that decoded item and only gains a title,
                // keeping its value; with no row 1, a new item with value "0" takes its place.
                if (stored.containsKey(1)) {
                    init = stored.get(1);
                    init.title = "SDK\u521d\u59cb\u5316";
                } else {
                    init = new SettingItem();
                    init.title = "SDK\u521d\u59cb\u5316";
                    init.value = "0";
                }
                items.add(init);
                SettingItem obfuscation;
                // Ids 2, 3 and 14 follow the same reuse-or-default rule, which gives four leading
                // rows in the fixed order 1, 2, 3, 14.
                if (stored.containsKey(2)) {
                    obfuscation = stored.get(2);
                    obfuscation.title = "\u4ee3\u7801\u6df7\u6dc6";
                } else {
                    obfuscation = new SettingItem();
                    obfuscation.title = "\u4ee3\u7801\u6df7\u6dc6";
                    obfuscation.value = "0";
                }
                items.add(obfuscation);
                SettingItem provider;
                if (stored.containsKey(3)) {
                    provider = stored.get(3);
                    provider.title = "provider";
                } else {
                    provider = new SettingItem();
                    provider.title = "provider";
                    provider.value = "0";
                }
                items.add(provider);
                SettingItem textureView;
                if (stored.containsKey(14)) {
                    textureView = stored.get(14);
                    textureView.title = "UseTextureView";
                } else {
                    textureView = new SettingItem();
                    textureView.title = "UseTextureView";
                    textureView.value = "0";
                }
                // The chain relies on addAndCreate appending its second argument to the list and
                // returning a new item for the next row. Here textureView joins items, and the
                // returned item becomes the permissions group.
                SettingItem permissions = ListHelper.addAndCreate(items, textureView);
                permissions.title = "\u6743\u9650\u914d\u7f6e";
                ArrayList<SettingItem> permissionItems = new ArrayList<>();
                // Each permission child reads "1" when PackageManager reports PERMISSION_GRANTED
                // for this package and "0" otherwise, so a permission that is not granted shows
                // "0".
                PackageManager packageManager = dataContext.getPackageManager();
                SettingItem internet = new SettingItem();
                internet.title = "INTERNET";
                internet.value = packageManager.checkPermission("android.permission.INTERNET",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem phoneState = ListHelper.addAndCreate(permissionItems, internet);
                phoneState.title = "READ_PHONE_STATE";
                phoneState.value = packageManager.checkPermission("android.permission.READ_PHONE_STATE",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem networkState = ListHelper.addAndCreate(permissionItems, phoneState);
                networkState.title = "ACCESS_NETWORK_STATE";
                networkState.value = packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem externalStorage = ListHelper.addAndCreate(permissionItems, networkState);
                externalStorage.title = "WRITE_EXTERNAL_STORAGE";
                externalStorage.value = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem wifiState = ListHelper.addAndCreate(permissionItems, externalStorage);
                wifiState.title = "ACCESS_WIFI_STATE";
                wifiState.value = packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem coarseLocation = ListHelper.addAndCreate(permissionItems, wifiState);
                coarseLocation.title = "ACCESS_COARSE_LOCATION";
                coarseLocation.value = packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem installPackages = ListHelper.addAndCreate(permissionItems, coarseLocation);
                installPackages.title = "REQUEST_INSTALL_PACKAGES";
                String packageResourcePath = dataContext.getApplicationContext().getPackageResourcePath();
                // REQUEST_INSTALL_PACKAGES is looked up in the uses-permission entries of the APK's manifest
                boolean declared = false;
                if (!TextUtils.isEmpty("android.permission.REQUEST_INSTALL_PACKAGES")
                        && !TextUtils.isEmpty(packageResourcePath)) {
                    XmlResourceParser parser = null;
                    AssetManager manager = null;
                    try {
                        // A separate AssetManager is created through reflection and given the APK
                        // path with addAssetPath. The cookie that call returns selects that APK
                        // when opening its compiled AndroidManifest.xml.
                        manager = (AssetManager) Class.forName("android.content.res.AssetManager")
                                .newInstance();
                        int cookie = ((Integer) manager.getClass().getMethod("addAssetPath", String.class)
                                .invoke(manager, packageResourcePath)).intValue();
                        parser = manager.openXmlResourceParser(cookie, "AndroidManifest.xml");
                        if (parser != null) {
                            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                                // Only the first attribute of each uses-permission tag is
                                // compared, and the scan stops at the first match.
                                if (parser.getEventType() == XmlPullParser.START_TAG
                                        && "uses-permission".equals(parser.getName())
                                        && "android.permission.REQUEST_INSTALL_PACKAGES"
                                        .equals(parser.getAttributeValue(0))) {
                                    declared = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Both are closed here, even when the lookup throws.
                        if (parser != null) {
                            parser.close();
                        }
                        if (manager != null) {
                            manager.close();
                        }
                    }
                }
                // Any exception during the manifest lookup is swallowed and leaves declared false,
                // so this child then shows "0".
                installPackages.value = declared ? "1" : "0";
                SettingItem tasks = ListHelper.addAndCreate(permissionItems, installPackages);
                tasks.title = "GET_TASKS";
                tasks.value = packageManager.checkPermission("android.permission.GET_TASKS",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem fineLocation = ListHelper.addAndCreate(permissionItems, tasks);
                fineLocation.title = "ACCESS_FINE_LOCATION";
                fineLocation.value = packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                SettingItem wakeLock = ListHelper.addAndCreate(permissionItems, fineLocation);
                wakeLock.title = "WAKE_LOCK";
                wakeLock.value = packageManager.checkPermission("android.permission.WAKE_LOCK",
                        dataContext.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                // wakeLock is the last child, so it is added directly instead of through
                // addAndCreate. That gives ten permission rows, in the order they were created.
                permissionItems.add(wakeLock);
                permissions.children = permissionItems;
                // Type 1 makes MixedItemAdapter draw this row as a PreviewView built from the
                // item, children included.
                permissions.type = 1;
                // permissions joins items here, and the returned item becomes the privacy group.
                SettingItem privacy = ListHelper.addAndCreate(items, permissions);
                privacy.title = "\u9690\u79c1\u914d\u7f6e";
                ArrayList<SettingItem> privacyItems = new ArrayList<>();
                // Unlike the fixed rows, privacy children have no default: any id from 7 to 13
                // absent from the table is left out, so with no stored rows the group has no
                // children.
                if (stored.containsKey(7)) {
                    SettingItem item = stored.get(7);
                    item.title = "IS_CAN_USE_LOCATION";
                    privacyItems.add(item);
                }
                if (stored.containsKey(8)) {
                    SettingItem item = stored.get(8);
                    item.title = "GET_TT_LOCATION";
                    privacyItems.add(item);
                }
                if (stored.containsKey(9)) {
                    SettingItem item = stored.get(9);
                    item.title = "IS_CAN_USE_PHONESTATE";
                    privacyItems.add(item);
                }
                if (stored.containsKey(10)) {
                    SettingItem item = stored.get(10);
                    item.title = "GET_DEV_IMEI";
                    privacyItems.add(item);
                }
                if (stored.containsKey(11)) {
                    SettingItem item = stored.get(11);
                    item.title = "IS_CAN_USE_WIFI_STATE";
                    privacyItems.add(item);
                }
                if (stored.containsKey(12)) {
                    SettingItem item = stored.get(12);
                    item.title = "IS_CAN_USE_WRITE_EXTERNAL";
                    privacyItems.add(item);
                }
                if (stored.containsKey(13)) {
                    SettingItem item = stored.get(13);
                    item.title = "GET_DEV_OAID";
                    privacyItems.add(item);
                }
                privacy.children = privacyItems;
                privacy.type = 1;
                // privacy is added directly as the last top-level row, giving six rows: ids 1, 2,
                // 3 and 14, then permissions, then privacy.
                items.add(privacy);
            }
        }
        adapter = new MixedItemAdapter(dataContext, items);
        listView.setAdapter(adapter);
        return rootView;
    }

}
