/*
 * Fragment that shows a plain key/value list. onCreateView inflates the shared list layout,
 * removes the ListView divider, and fills the list through a KeyValueAdapter with the items
 * LocalDataProvider.getInfoItems returns for the current context.
 */
package app.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.tools.R;

import app.tool.core.LocalDataProvider;
import app.ui.adapter.KeyValueAdapter;

public class RitListFragment extends Fragment {

    public KeyValueAdapter adapter;
    public View rootView;
    public ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tt_fragment_rit_list, container, false);

        listView = rootView.findViewById(R.id.listView);
        listView.setDivider(null);
        adapter = new KeyValueAdapter(getContext(), LocalDataProvider.getInfoItems(getContext()));
        listView.setAdapter(adapter);

        return rootView;
    }

}
