/*
 * Holds views of a login form whose root is a ConstraintLayout: a ProgressBar, account and
 * password EditTexts and a message TextView are fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final EditText inputAccount;
    @NonNull public final EditText inputPassword;
    @NonNull public final TextView messageText;

    /**
     * Seven views are passed and five stored. The two EditText arguments sit side by side, account
     * first and password second, so swapping them compiles but reverses the fields.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout captchaContainer, @NonNull ProgressBar progressBar,
            @NonNull Button loginButton, @NonNull EditText inputAccount,
            @NonNull EditText inputPassword, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.inputAccount = inputAccount;
        this.inputPassword = inputPassword;
        this.messageText = messageText;
    }

    @Override @NonNull public View getRoot() { return rootLayout; }
}
