/*
 * Wraps a layout whose root is a LinearLayout holding a SwipeRefreshListView. The static bind
 * method builds the wrapper from a root view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

public final class ListViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final SwipeRefreshListView listView;

    public ListViewBinding(@NonNull LinearLayout rootLayout, @NonNull SwipeRefreshListView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }

    @NonNull
    public static ListViewBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout, or the cast throws ClassCastException. findViewById
        // searches the root's subtree for R.id.listview and returns null when it is absent.
        return new ListViewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.listview));
    }
}
