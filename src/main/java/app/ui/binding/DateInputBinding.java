/*
 * Holds views of a form whose root is a LinearLayout, so callers reach typed fields instead of
 * doing lookups. Twelve views come in layout order, including a nested TitleItemBinding, and nine
 * are stored: five EditTexts, two Spinners, a FrameLayout container and the root. getRoot returns
 * the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DateInputBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final EditText inputFirst;
    @NonNull public final EditText inputSecond;
    @NonNull public final Spinner spinnerKind;
    @NonNull public final EditText inputThird;
    @NonNull public final FrameLayout container;
    @NonNull public final EditText inputFourth;
    @NonNull public final EditText inputFifth;
    @NonNull public final Spinner spinnerOption;

    /**
     * Argument order matters: five arguments are EditText and two are Spinner, so swapped
     * arguments still compile but put views in the wrong fields.
     */
    public DateInputBinding(@NonNull LinearLayout rootLayout, @NonNull TitleItemBinding titleItem,
            @NonNull EditText inputFirst, @NonNull EditText inputSecond,
            @NonNull Spinner spinnerKind, @NonNull EditText inputThird,
            @NonNull Button button, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout frameLayout, @NonNull EditText inputFourth,
            @NonNull EditText inputFifth, @NonNull Spinner spinnerOption) {
        this.rootLayout = rootLayout;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.spinnerKind = spinnerKind;
        this.inputThird = inputThird;
        // container comes from the ninth argument, frameLayout.
        this.container = frameLayout;
        this.inputFourth = inputFourth;
        this.inputFifth = inputFifth;
        this.spinnerOption = spinnerOption;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
