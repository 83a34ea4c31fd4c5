/*
 * Holds a layout whose root is a ConstraintLayout, with its BottomNavigationView and two
 * ImageViews as fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView iconLeft;
    @NonNull public final BottomNavigationView bottomNav;
    @NonNull public final ImageView iconRight;

    /**
     * Both ImageView arguments share a type: iconLeft is third and iconRight fifth, on either side
     * of bottomNav. The second ConstraintLayout argument does not become a field.
     */
    public MainNavBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout pushContainer,
            @NonNull ImageView iconLeft, @NonNull BottomNavigationView bottomNav, @NonNull ImageView iconRight) {
        this.rootLayout = rootLayout;
        this.iconLeft = iconLeft;
        this.bottomNav = bottomNav;
        this.iconRight = iconRight;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
