/*
 * Holds the views of a screen with a title, tabs, a spinner, a search field and a ViewPager2, all
 * inside a LinearLayout that getRoot() returns. It does no view lookup of its own; the caller
 * passes already-found views to the constructor.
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

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order (title, tabs, spinner, search, pager) differs from the field order, so
     * arguments must follow this signature.
     */
    public TabPagerBinding2(@NonNull LinearLayout rootLayout,
                            @NonNull TextView titleView,
                            @NonNull TabLayout tabLayout,
                            @NonNull Spinner spinner,
                            @NonNull EditText searchInput,
                            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.tabLayout = tabLayout;
        this.spinner = spinner;
        this.searchInput = searchInput;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
