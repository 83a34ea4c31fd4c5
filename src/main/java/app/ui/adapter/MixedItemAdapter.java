/*
 * Adapter for a list that mixes two kinds of SettingItem rows, chosen by the item's type field.
 * Type 0 is a switch row with a title and an open or closed icon; type 1 is a PreviewView built
 * from the item. Because it reports two view types, ListView only hands back a recycled view of
 * the same type, so getView can cast the tag to the matching holder. New views get their holder as
 * the tag, and recycled views are rebound from the item at the new position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.tools.R;

import app.tool.core.model.SettingItem;
import app.tool.core.ui.view.PreviewView;

import java.util.List;

public class MixedItemAdapter extends BaseAdapter {

    public Context context;
    public List<SettingItem> items;

    public MixedItemAdapter(Context context, List<SettingItem> list) {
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
    public int getViewTypeCount() {
        // Item types must stay within 0 and 1: these are the only cases getView handles and the
        // only range ListView accepts for two view types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = items.get(position).type;
        final SettingItem info = items.get(position);

        if (null == convertView) {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.tt_list_item_switch, parent, false);
                    SwitchHolder holder = new SwitchHolder(convertView);
                    holder.title.setText(info.title);
                    // Only the exact string "1" shows the open icon; "0", any other text or a null
                    // value shows the closed one, since "1".equals tolerates null.
                    if ("1".equals(info.value)) {
                        holder.icon.setImageResource(R.drawable.button_open);
                    } else {
                        holder.icon.setImageResource(R.drawable.button_close);
                    }
                    convertView.setTag(holder);
                    break;
                case 1:
                    // The preview row is itself the view, so its holder just wraps it. A recycled
                    // preview is updated later through bind with the same title, item and info
                    // arguments.
                    convertView = new PreviewView(context, info.title, info, info.info);
                    convertView.setTag(new PreviewHolder(convertView));
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    SwitchHolder holder = (SwitchHolder) convertView.getTag();
                    holder.title.setText(info.title);
                    if ("1".equals(info.value)) {
                        // Applies the same open/closed rule as for a new row, here set as a
                        // Drawable on the reused icon.
                        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.button_open));
                    } else {
                        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.button_close));
                    }
                    break;
                case 1:
                    // A recycled type 1 view is a PreviewView tagged with a PreviewHolder, so
                    // rebinding updates it instead of building a new PreviewView.
                    PreviewHolder previewHolder = (PreviewHolder) convertView.getTag();
                    previewHolder.preview.bind(info.title, info, info.info);
                    break;
            }
        }

        return convertView;
    }

    public static class SwitchHolder {
        public TextView title;
        public ImageView icon;

        public SwitchHolder(View view) {
            title = view.findViewById(R.id.txt_key);
            icon = view.findViewById(R.id.iv_switch);
        }
    }

    public static class PreviewHolder {
        public PreviewView preview;

        public PreviewHolder(View view) {
            preview = (PreviewView) view;
        }
    }
}
