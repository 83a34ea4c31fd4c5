/*
 * Checks the ad tool screens. These are the settings list built from the SDK's settings database
 * and the package's permissions, the info list, a rit row opening its detail screen, the list
 * adapters' binding and row reuse, and the generated title binding. rows and text flatten items
 * and row views into strings, so one assertEquals covers a whole section. AdToolActivity builds
 * its lists during setup. Each test therefore puts shared preferences, database rows or package
 * info in place first, then reads the fragments' adapters directly.
 */
package app.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.tools.R;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

import app.ads.DialogHelper;
import app.tool.core.LocalDataProvider;
import app.tool.core.model.ConfigItem;
import app.tool.core.model.SectionItem;
import app.tool.core.model.SettingItem;
import app.tool.core.ui.view.PreviewView;
import app.ui.adapter.ChoiceAdapter;
import app.ui.adapter.ConfigTextAdapter;
import app.ui.adapter.MixedItemAdapter;
import app.ui.binding.TitleItemBinding;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdToolTest {

    /**
     * Preferences, databases and the package manager are all reached through this one Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Joins items as title=value; for example, (a,"1") and (b,null) give "a=1;b=null;", because
     * StringBuilder writes a null value as "null".
     */
    private static String rows(List<SettingItem> items) {
        StringBuilder sb = new StringBuilder();
        for (SettingItem item : items) {
            sb.append(item.title).append('=').append(item.value).append(';');
        }
        return sb.toString();
    }

    /**
     * Reads a TextView inside a row. It fails with ClassCastException if the id is not a TextView,
     * and with NullPointerException if the row lacks the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsListFromSdkInitAndPermissions() {
        // The ad SDK records its settings at init, as the app starts it; "location" = "1" denies it.
        app.getSharedPreferences("appSetting", 0).edit().putString("location", "1").commit();
        // The flag is cleared so the result does not depend on another test having already set it.
        DialogHelper.sdkReady = false;
        DialogHelper.initAds(app);
        // Row _id 10 is deleted from the table initAds filled, to show that a missing privacy row
        // is left out of its section rather than shown empty.
        SQLiteDatabase db = app.openOrCreateDatabase(LocalDataProvider.SETTINGS_DB, 0, null);
        db.delete("setting_global_info", "_id = ?", new String[]{"10"});
        db.close();
        // Only these two permissions are requested by the app's own package info, so every other
        // permission row reads 0 except the one declared in the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{"android.permission.INTERNET", "android.permission.WAKE_LOCK"};

        // The list is built when the activity is set up, so all the state above must be in place
        // before this line.
        List<SettingItem> items = Robolectric.buildActivity(AdToolActivity.class).setup().get().settingsFragment.adapter.items;
        // Six items: four plain settings rows, then two sections of type 1 whose children hold the
        // permission rows and the privacy rows.
        assertEquals(6, items.size());
        assertEquals("SDK\u521d\u59cb\u5316=1;\u4ee3\u7801\u6df7\u6dc6=0;provider=0;UseTextureView=1;",
                rows(items.subList(0, 4)));
        assertEquals("\u6743\u9650\u914d\u7f6e", items.get(4).title);
        assertEquals(1, items.get(4).type);
        // Granted = requested by the package; REQUEST_INSTALL_PACKAGES = declared in the manifest.
        assertEquals("INTERNET=1;READ_PHONE_STATE=0;ACCESS_NETWORK_STATE=0;WRITE_EXTERNAL_STORAGE=0;"
                        + "ACCESS_WIFI_STATE=0;ACCESS_COARSE_LOCATION=0;REQUEST_INSTALL_PACKAGES=1;GET_TASKS=0;"
                        + "ACCESS_FINE_LOCATION=0;WAKE_LOCK=1;",
                rows(items.get(4).children));
        assertEquals("\u9690\u79c1\u914d\u7f6e", items.get(5).title);
        assertEquals(1, items.get(5).type);
        // The deleted row 10 (GET_DEV_IMEI) is left out; null answers were stored as "".
        assertEquals("IS_CAN_USE_LOCATION=0;GET_TT_LOCATION=0;IS_CAN_USE_PHONESTATE=1;IS_CAN_USE_WIFI_STATE=1;"
                        + "IS_CAN_USE_WRITE_EXTERNAL=1;GET_DEV_OAID=;",
                rows(items.get(5).children));
    }

    @Test
    public void settingsListEmptyWithoutTable() {
        app.deleteDatabase(LocalDataProvider.SETTINGS_DB);
        // Without the database file the query returns null. Creating an empty database without the
        // table still gives null, and the adapter then has no items.
        assertNull(LocalDataProvider.query(app, "setting_global_info", null, null, null, null));
        app.openOrCreateDatabase(LocalDataProvider.SETTINGS_DB, 0, null).close();
        assertNull(LocalDataProvider.query(app, "setting_global_info", null, null, null, null));
        AdToolActivity activity = Robolectric.buildActivity(AdToolActivity.class).setup().get();
        assertTrue(activity.settingsFragment.adapter.items.isEmpty());
    }

    @Test
    public void infoListShowsProviderRows() {
        AdToolActivity activity = Robolectric.buildActivity(AdToolActivity.class).setup().get();
        // The provider's own list is the expected content; its first row holds the package name.
        List<SettingItem> expected = LocalDataProvider.getInfoItems(activity);
        assertEquals(app.getPackageName(), expected.get(0).value);
        ListAdapter adapter = activity.infoFragment.listView.getAdapter();
        assertEquals(expected.size(), adapter.getCount());
        // The same row view is passed back on each pass, which exercises the adapter's convertView
        // reuse. A null value is expected as empty text.
        View row = null;
        for (int i = 0; i < expected.size(); i++) {
            row = adapter.getView(i, row, activity.infoFragment.listView);
            assertEquals(expected.get(i).title, text(row, R.id.txt_key));
            assertEquals(expected.get(i).value == null ? "" : expected.get(i).value, text(row, R.id.txt_value));
        }
    }

    @Test
    public void ritRowOpensDetailWithListeners() throws Exception {
        AdToolActivity host = Robolectric.buildActivity(AdToolActivity.class).setup().get();
        // Position 1 is the second rit row, whose id is 945000002.
        View row = host.ritList.getAdapter().getView(1, null, host.ritList);
        assertEquals("945000002", text(row, R.id.tv_rit));
        row.findViewById(R.id.ll_root).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ToolRitDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its config as a JSON string in rit_info: the id, an image width of 640
        // and an ad count of 1.
        JSONObject json = new JSONObject(intent.getStringExtra("rit_info"));
        assertEquals("945000002", json.getString("ritId"));
        assertEquals(640, json.getInt("imgWidth"));
        assertEquals(1, json.getInt("adCount"));

        // The detail screen is built from the very intent the row started, so it reads the same
        // rit_info extra.
        ToolRitDetailActivity detail = Robolectric.buildActivity(ToolRitDetailActivity.class, intent).setup().get();
        assertFalse(detail.f.isEnabled());
        // Clicking the first radio option sets the choice text to "image 640x320". That text, with
        // the rit id and the count, makes up the preview "945000002 image 640x320 x1".
        RadioButton option = (RadioButton) detail.group.getChildAt(0);
        option.performClick();
        assertTrue(detail.f.isEnabled());
        assertEquals(option.getId(), detail.m);
        assertEquals("image 640x320", detail.choiceView.getText().toString());
        detail.f.performClick();
        assertEquals("945000002 image 640x320 x1", detail.previewView.getText().toString());
        // Clearing undoes the choice: no radio button is checked (-1), the stored id is 0 and the
        // preview text is empty.
        detail.clearView.performClick();
        assertEquals(0, detail.m);
        assertEquals(-1, detail.group.getCheckedRadioButtonId());
        assertFalse(detail.f.isEnabled());
        assertEquals("", detail.previewView.getText().toString());
    }

    @Test
    public void adaptersMarkSelectionAndRecycleRows() {
        // A plain FrameLayout is enough as the parent for direct getView calls.
        ViewGroup parent = new FrameLayout(app);
        ChoiceAdapter choice = new ChoiceAdapter(app, Arrays.asList(new ConfigItem("a"), new ConfigItem("b")));
        // With selectedIndex 1 only row 1 shows its check mark. Passing that row back as
        // convertView for row 0 shows that a reused row has its mark hidden again.
        choice.selectedIndex = 1;
        View selected = choice.getView(1, null, parent);
        assertEquals("b", text(selected, R.id.tv_title));
        assertEquals(View.VISIBLE, selected.findViewById(R.id.btn_check).getVisibility());
        assertEquals(View.GONE, choice.getView(0, selected, parent).findViewById(R.id.btn_check).getVisibility());
        // ConfigTextAdapter has no selection set here, and only row 0 shows its check.
        ConfigTextAdapter config = new ConfigTextAdapter(app, Arrays.asList(new SectionItem("c"), new SectionItem("d")));
        assertEquals(View.VISIBLE, config.getView(0, null, parent).findViewById(R.id.btn_check).getVisibility());
        assertEquals(View.GONE, config.getView(1, null, parent).findViewById(R.id.btn_check).getVisibility());

        // Sections are items of type 1 with children. Plain items whose value is "1" or "0" show
        // the open or close switch drawable.
        SettingItem section = LocalDataProvider.item("S", null);
        section.type = 1;
        section.children = Arrays.asList(LocalDataProvider.item("k1", "v1"));
        SettingItem section2 = LocalDataProvider.item("T", null);
        section2.type = 1;
        section2.children = Arrays.asList(LocalDataProvider.item("k2", "v2"), LocalDataProvider.item("k3", "v3"));
        MixedItemAdapter mixed = new MixedItemAdapter(app, new ArrayList<>(Arrays.asList(
                LocalDataProvider.item("on", "1"), LocalDataProvider.item("off", "0"), section, section2)));
        View on = mixed.getView(0, null, parent);
        assertEquals(R.drawable.button_open, shadowOf(((ImageView) on.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
        // Row 1 reuses row 0's view: the same object comes back with the key and the switch
        // rebound to "off" and button_close.
        assertSame(on, mixed.getView(1, on, parent));
        assertEquals("off", text(on, R.id.txt_key));
        assertEquals(R.drawable.button_close, shadowOf(((ImageView) on.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
        // A section is drawn as a PreviewView: the title first, then one row per child, so the one
        // child of S sits at index 1.
        PreviewView preview = (PreviewView) mixed.getView(2, null, parent);
        assertEquals("S", preview.titleView.getText().toString());
        assertEquals("v1", text(preview.getChildAt(1), R.id.txt_value));
        // Binding the same preview to section T reuses it and grows it to three children, the
        // title plus two rows.
        assertSame(preview, mixed.getView(3, preview, parent));
        assertEquals("T", preview.titleView.getText().toString());
        assertEquals(3, preview.getChildCount());
        assertEquals("k3", text(preview.getChildAt(2), R.id.txt_key));
    }

    @Test
    public void titleItemBindingNamesMissingView() {
        // Binding a complete inflated layout returns that same root.
        View root = LayoutInflater.from(app).inflate(R.layout.title_item, null);
        assertSame(root, TitleItemBinding.bind(root).getRoot());
        ((ViewGroup) root).removeView(root.findViewById(androidx.media.R.id.title));
        try {
            TitleItemBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: " + app.getPackageName() + ":id/title", e.getMessage());
        }
    }
}
