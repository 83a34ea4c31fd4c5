/*
 * Builds a vertical section view entirely in code. bind clears whatever is shown, then adds a bold
 * title, the optional note and one inflated key/value row per child. Because of this, the same
 * instance can be rebound to new data.
 */
package app.tool.core.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.tools.R;

import app.tool.core.model.SettingItem;

/**
 * A settings section: its title, an optional note, then one key/value row per child.
 */
public class PreviewView extends LinearLayout {

    public TextView titleView;

    public PreviewView(Context context, String title, SettingItem item, String info) {
        super(context);
        setOrientation(VERTICAL);
        bind(title, item, info);
    }

    /**
     * item.children must be non-null. An empty list shows just the title and the note. titleView
     * is replaced on every call, so a reference saved from an earlier bind no longer points at a
     * view in this layout.
     */
    public void bind(String title, SettingItem item, String info) {
        removeAllViews();
        titleView = new TextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        addView(titleView);
        if (info != null) {
            TextView infoView = new TextView(getContext());
            infoView.setText(info);
            addView(infoView);
        }
        for (SettingItem child : item.children) {
            // Inflates with attachToRoot false so the row gets this LinearLayout's layout params,
            // while the addView call below does the attaching.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.tt_list_item_key_value, this, false);
            ((TextView) row.findViewById(R.id.txt_key)).setText(child.title);
            ((TextView) row.findViewById(R.id.txt_value)).setText(child.value);
            addView(row);
        }
    }
}
