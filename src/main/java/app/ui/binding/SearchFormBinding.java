/*
 * Holds the views of a search form whose root is a LinearLayout as typed fields: eight Spinners,
 * fifteen EditTexts and one FrameLayout container. getRoot returns the root, and the caller
 * supplies views it has already found.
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

public final class SearchFormBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final Spinner spinnerType;
    @NonNull public final Spinner spinnerRegion;
    @NonNull public final Spinner spinnerSort;
    @NonNull public final EditText inputName;
    @NonNull public final EditText inputPhone;
    @NonNull public final EditText inputEmail;
    @NonNull public final EditText inputAddress;
    @NonNull public final EditText inputCity;
    @NonNull public final EditText inputZip;
    @NonNull public final EditText inputNote;
    @NonNull public final EditText inputMin;
    @NonNull public final EditText inputMax;
    @NonNull public final EditText inputFrom;
    @NonNull public final EditText inputTo;
    @NonNull public final EditText inputKeyword;
    @NonNull public final EditText inputTag;
    @NonNull public final EditText inputCode;
    @NonNull public final EditText inputExtra;
    @NonNull public final FrameLayout container;
    @NonNull public final Spinner spinnerFourth;
    @NonNull public final Spinner spinnerFifth;
    @NonNull public final Spinner spinnerSixth;
    @NonNull public final Spinner spinnerSeventh;
    @NonNull public final Spinner spinnerEighth;

    /**
     * Thirty views are passed and twenty-five stored. Most arguments share the types EditText and
     * Spinner, so shifting the call by one still compiles but puts each view in its neighbour's
     * field. The order must match the layout.
     */
    public SearchFormBinding(@NonNull LinearLayout rootLayout, @NonNull Spinner spinnerType,
            @NonNull Spinner spinnerRegion, @NonNull TitleItemBinding titleItem,
            @NonNull FrameLayout container, @NonNull Spinner spinnerSort,
            @NonNull EditText inputName, @NonNull EditText inputPhone,
            @NonNull EditText inputEmail, @NonNull EditText inputAddress,
            @NonNull EditText inputCity, @NonNull EditText inputZip,
            @NonNull EditText inputNote, @NonNull EditText inputMin,
            @NonNull EditText inputMax, @NonNull EditText inputFrom,
            @NonNull EditText inputTo, @NonNull EditText inputKeyword,
            @NonNull EditText inputTag, @NonNull EditText inputCode,
            @NonNull EditText inputExtra, @NonNull Button button,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout,
            @NonNull Spinner spinnerFourth, @NonNull TextView textView,
            @NonNull Spinner spinnerFifth, @NonNull Spinner spinnerSixth,
            @NonNull Spinner spinnerSeventh, @NonNull Spinner spinnerEighth) {
        this.rootLayout = rootLayout;
        this.spinnerType = spinnerType;
        this.spinnerRegion = spinnerRegion;
        // spinnerSort is the sixth argument, after the nested TitleItemBinding and the FrameLayout
        // named container, not next to the first two Spinners.
        this.spinnerSort = spinnerSort;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputEmail = inputEmail;
        this.inputAddress = inputAddress;
        this.inputCity = inputCity;
        this.inputZip = inputZip;
        this.inputNote = inputNote;
        this.inputMin = inputMin;
        this.inputMax = inputMax;
        this.inputFrom = inputFrom;
        this.inputTo = inputTo;
        this.inputKeyword = inputKeyword;
        this.inputTag = inputTag;
        this.inputCode = inputCode;
        this.inputExtra = inputExtra;
        // The container field takes the frameLayout argument, which is the twenty-fourth, not the
        // fifth argument that is named container.
        this.container = frameLayout;
        // spinnerFourth is the twenty-fifth argument and comes before the TextView, while
        // spinnerFifth to spinnerEighth follow it.
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
        this.spinnerSixth = spinnerSixth;
        this.spinnerSeventh = spinnerSeventh;
        this.spinnerEighth = spinnerEighth;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
