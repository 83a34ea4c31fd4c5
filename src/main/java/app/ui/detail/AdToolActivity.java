/*
 * Lays out the screen in code as three equally weighted vertical slots. Two are empty FrameLayouts
 * that receive fragments, and the third is a ListView of sample placements backed by RitAdapter.
 * The rit factory builds the placement data. Both fragments are added in one transaction after
 * setContentView, so their containers already exist.
 */
package app.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.tool.core.model.RitInfo;
import app.ui.adapter.RitAdapter;

import java.util.ArrayList;

/**
 * Example host of the ad test tool, as an app embedding it would write: the info list, the SDK
 * settings list and a list of ad placements (rits) that open the detail screen.
 */
public class AdToolActivity extends AppCompatActivity {

    public RitListFragment infoFragment;
    public SettingsFragment settingsFragment;
    public ListView ritList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout infoContainer = new FrameLayout(this);
        // A generated id gives each container a unique id, which the fragment transaction needs to
        // locate it.
        infoContainer.setId(View.generateViewId());
        // Height 0 with weight 1 on all three children splits the vertical space into equal
        // thirds.
        root.addView(infoContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout settingsContainer = new FrameLayout(this);
        settingsContainer.setId(View.generateViewId());
        root.addView(settingsContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ArrayList<RitInfo> rits = new ArrayList<>();
        // The first sample sets only express width 300, the second only image size 640x320. Every
        // other size stays 0.
        rits.add(rit("945000001", 0, 0, 300, 0));
        rits.add(rit("945000002", 640, 320, 0, 0));
        ritList = new ListView(this);
        ritList.setAdapter(new RitAdapter(this, rits));
        root.addView(ritList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        infoFragment = new RitListFragment();
        settingsFragment = new SettingsFragment();
        getSupportFragmentManager().beginTransaction()
                .add(infoContainer.getId(), infoFragment)
                .add(settingsContainer.getId(), settingsFragment)
                .commit();
    }

    /**
     * Leaves the three preview strings null and fixes adCount at 1.
     */
    public static RitInfo rit(String ritId, int imgWidth, int imgHeight, int expressWidth, int expressHeight) {
        RitInfo info = new RitInfo();
        info.ritId = ritId;
        info.imgWidth = imgWidth;
        info.imgHeight = imgHeight;
        info.expressWidth = expressWidth;
        info.expressHeight = expressHeight;
        info.adCount = 1;
        return info;
    }
}
