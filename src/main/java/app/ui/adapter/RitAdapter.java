/*
 * Adapter that lists RitInfo entries by ritId in recycled rows. Tapping a row packs that entry's
 * id, image and express sizes, ad count and preview fields into a JSON string. It then starts
 * ToolRitDetailActivity with that string as the "rit_info" extra.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.R;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

import app.tool.core.model.RitInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RitAdapter extends BaseAdapter {

    public Context context;
    public List<RitInfo> items;

    public RitAdapter(Context context, List<RitInfo> list) {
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

        final RitInfo info = items.get(position);
        RitHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tt_list_item_rit, parent, false);
            holder = new RitHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RitHolder) convertView.getTag();
        }

        holder.nameView.setText(info.ritId);

        // The listener is set again on every bind, replacing the one left from the row's previous
        // position, so a tap opens the entry the row shows now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ToolRitDetailActivity.class);
                JSONObject object = new JSONObject();
                // If a put throws, the JSONException is only printed, and the activity still
                // starts with the keys that were put before the failure.
                try {
                    object.put("ritId", info.ritId);
                    object.put("imgWidth", info.imgWidth);
                    object.put("imgHeight", info.imgHeight);
                    object.put("expressWidth", info.expressWidth);
                    object.put("expressHeight", info.expressHeight);
                    object.put("adCount", info.adCount);
                    object.put("previewAid", info.previewAid);
                    object.put("previewCid", info.previewCid);
                    object.put("previewExt", info.previewExt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail activity receives a string rather than the RitInfo object, so a new
                // field reaches it only if it is also put into this JSON.
                it.putExtra("rit_info", object.toString());
                context.startActivity(it);
            }
        });

        return convertView;
    }

    /**
     * Caches the clickable root view (ll_root) and the id label once per inflated row.
     */
    public static class RitHolder {
        public View container;
        public TextView nameView;

        public RitHolder(View view) {
            container = view.findViewById(R.id.ll_root);
            nameView = view.findViewById(R.id.tv_rit);
        }
    }
}
