/*
 * Holds the views of a form whose root is a LinearLayout as typed fields: seven Spinners and seven
 * EditTexts, with getRoot returning the root. The instance is built from views the caller has
 * already found, since there is no inflate or bind method here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConfigFormBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final Spinner spinnerKind;
    @NonNull public final Spinner spinnerLevel;
    @NonNull public final Spinner spinnerMode;
    @NonNull public final EditText inputHost;
    @NonNull public final EditText inputPort;
    @NonNull public final EditText inputUser;
    @NonNull public final EditText inputPass;
    @NonNull public final EditText inputPath;
    @NonNull public final EditText inputTimeout;
    @NonNull public final EditText inputRetry;
    @NonNull public final Spinner spinnerLang;
    @NonNull public final Spinner spinnerTheme;
    @NonNull public final Spinner spinnerZone;
    @NonNull public final Spinner spinnerUnit;

    /**
     * Twenty-one views are passed in and fifteen become fields: the root plus the fourteen inputs.
     * With seven arguments typed Spinner and seven typed EditText, a swap within one type compiles
     * yet binds the wrong view, so the order must match the layout. Neither of the two FrameLayout
     * arguments, the fifth and the sixteenth, becomes a field.
     */
    public ConfigFormBinding(@NonNull LinearLayout rootLayout, @NonNull Spinner spinnerKind,
            @NonNull Spinner spinnerLevel, @NonNull TitleItemBinding titleItem,
            @NonNull FrameLayout formContainer, @NonNull Spinner spinnerMode,
            @NonNull EditText inputHost, @NonNull EditText inputPort,
            @NonNull EditText inputUser, @NonNull EditText inputPass,
            @NonNull EditText inputPath, @NonNull EditText inputTimeout,
            @NonNull EditText inputRetry, @NonNull Button button,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout,
            @NonNull TextView textView, @NonNull Spinner spinnerLang,
            @NonNull Spinner spinnerTheme, @NonNull Spinner spinnerZone,
            @NonNull Spinner spinnerUnit) {
        this.rootLayout = rootLayout;
        this.spinnerKind = spinnerKind;
        this.spinnerLevel = spinnerLevel;
        // spinnerMode is the sixth argument, after the nested TitleItemBinding and the first
        // FrameLayout, not next to spinnerKind and spinnerLevel.
        this.spinnerMode = spinnerMode;
        this.inputHost = inputHost;
        this.inputPort = inputPort;
        this.inputUser = inputUser;
        this.inputPass = inputPass;
        this.inputPath = inputPath;
        this.inputTimeout = inputTimeout;
        this.inputRetry = inputRetry;
        // The last four Spinners come after the TextView argument, which is the seventeenth, at
        // the end of the list.
        this.spinnerLang = spinnerLang;
        this.spinnerTheme = spinnerTheme;
        this.spinnerZone = spinnerZone;
        this.spinnerUnit = spinnerUnit;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
