/*
 * List adapter that draws SectionItem titles in the same choice-row layout, showing the check mark
 * only on the row whose position equals selectedIndex. It holds the caller's list by reference, so
 * later changes to that list appear once the list is redrawn.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.R;

import app.tool.core.model.SectionItem;

import java.util.List;

public class ConfigTextAdapter extends BaseAdapter {

    public List<SectionItem> items;
    public Context context;
    /**
     * Defaults to the first row. If it points past the end, no exception occurs and simply no row
     * gets a check mark.
     */
    public int selectedIndex = 0;

    public ConfigTextAdapter(Context context, List<SectionItem> list) {
        this.context = context;
        items = list;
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
        // Each call inflates a new row instead of reusing convertView, so a row shows the check
        // mark only when its own position matches.
        final View view = LayoutInflater.from(context).inflate(R.layout.tt_list_item_choice_led, parent, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText((items.get(position)).getTitle());
        if (position == selectedIndex) {
            view.findViewById(R.id.btn_check).setVisibility(View.VISIBLE);
        }
        return view;
    }

}
