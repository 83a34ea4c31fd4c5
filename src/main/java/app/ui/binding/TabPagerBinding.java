/*
 * Holds the six views of a layout whose root is a LinearLayout: a title TextView, a TabLayout, a
 * Spinner, a search EditText and a ViewPager2. Each is stored as passed, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TabLayout tabs;
    @NonNull public final Spinner spinner;
    @NonNull public final EditText inputSearch;
    @NonNull public final ViewPager2 pager;

    /**
     * Every constructor argument becomes a field. No link between the tabs and the pager is set up
     * in this class.
     */
    public TabPagerBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
            @NonNull TabLayout tabs, @NonNull Spinner spinner,
            @NonNull EditText inputSearch, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.tabs = tabs;
        this.spinner = spinner;
        this.inputSearch = inputSearch;
        this.pager = pager;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
