/*
 * Of the five views its constructor takes, the ConstraintLayout root and the FrameLayout container
 * become fields, and getRoot returns the root. The ImageView and the two TextViews are passed in
 * between them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FrameLayout container;

    public ItemImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView cover,
            @NonNull FrameLayout container, @NonNull TextView dateText, @NonNull TextView likeText) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
