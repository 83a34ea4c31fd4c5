/*
 * Adapter that shows SettingItem rows as a title/value pair using a view holder. A new row is
 * inflated once, and its two TextViews are cached in a KeyValueHolder stored as the view's tag.
 * Recycled rows reuse that holder to bind the item at their new position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.R;

import app.tool.core.model.SettingItem;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter {

    public Context context;
    public List<SettingItem> items;

    public KeyValueAdapter(Context context, List<SettingItem> list) {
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

        // Both branches set title and value, so a recycled row never shows text left over from its
        // previous position.
        final SettingItem info = items.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tt_list_item_key_value, parent, false);
            KeyValueHolder holder = new KeyValueHolder(convertView);
            holder.keyView.setText(info.title);
            holder.valueView.setText(info.value);
            convertView.setTag(holder);
        } else {
            // The tag is a KeyValueHolder because the branch above is where this adapter's rows
            // get their tag, and there is only one view type.
            KeyValueHolder holder = (KeyValueHolder) convertView.getTag();
            holder.keyView.setText(info.title);
            holder.valueView.setText(info.value);
        }

        return convertView;
    }

    /**
     * Looks up txt_key and txt_value once per inflated row, so rebinding a recycled row needs no
     * findViewById.
     */
    public static class KeyValueHolder {
        public TextView keyView;
        public TextView valueView;

        public KeyValueHolder(View view) {
            keyView = view.findViewById(R.id.txt_key);
            valueView = view.findViewById(R.id.txt_value);
        }
    }

}
