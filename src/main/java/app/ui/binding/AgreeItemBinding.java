/*
 * Holds views of a layout whose root is a ConstraintLayout. The constructor receives the root and
 * eight child views, keeps the root and the CheckBox as fields, and getRoot returns the root.
 * Callers build it from views they have already found, because this class has no inflate or bind
 * method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AgreeItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final CheckBox agreeCheckBox;

    public AgreeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox agreeCheckBox,
            @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
            @NonNull Button submitButton, @NonNull ImageView captchaImage,
            @NonNull TextView captchaRefreshText, @NonNull TextView captchaLabel,
            @NonNull TextView captchaHint) {
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
