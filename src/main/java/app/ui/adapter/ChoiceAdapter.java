/*
 * List adapter for a single-choice list of ConfigItem rows: each row shows the item's title, a
 * check mark appears only on the row at selectedIndex, and getSelectedItem returns the item at
 * that index.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.R;

import app.tool.core.model.ConfigItem;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {

    public List<ConfigItem> items;
    public Context context;
    /**
     * Starts at the first row. Changing it affects only rows drawn afterwards, because nothing
     * here calls notifyDataSetChanged.
     */
    public int selectedIndex = 0;

    public ChoiceAdapter(Context context, List<ConfigItem> list) {
        this.context = context;
        items = list;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or selectedIndex is past its end.
     */
    public ConfigItem getSelectedItem() {
        return items.get(selectedIndex);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no check mark
        // visibility carries over from another position.
        final View view = LayoutInflater.from(context).inflate(R.layout.tt_list_item_choice_led, parent, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText((items.get(position)).getTitle());
        if (position == selectedIndex) {
            view.findViewById(R.id.btn_check).setVisibility(View.VISIBLE);
        }
        return view;
    }

}
