/*
 * Clears the password validation error on RegisterActivity on every edit of the password field.
 * After each change, afterTextChanged hides the password error view and empties its text. It also
 * sets the password input layout's box stroke to the colour that ThemeHelper.NightModeChecker
 * returns for the application context, undoing any error styling. beforeTextChanged and
 * onTextChanged only null-check the text they receive.
 */
package app.auth.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.auth.ThemeHelper;

import com.google.android.material.textfield.TextInputLayout;

import org.quatevo.com.ui.views.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPasswordWatcher implements TextWatcher {

    private final RegisterActivity activity;

    public RegisterPasswordWatcher(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        View passwordErrorMessage = this.activity.passwordErrorMessageView;
        // Throws when passwordErrorMessageView was never assigned, reported as
        // passwordErrorMessage.
        if (passwordErrorMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordErrorMessage");
        }

        // The error is removed on any edit, even one that leaves the password as invalid as
        // before; validation has to run again to show it.
        passwordErrorMessage.setVisibility(View.GONE);
        ((android.widget.TextView) passwordErrorMessage).setText("");
        TextInputLayout passwordField = this.activity.passwordInputLayout;
        // Throws when the layout was never assigned, reported as passwordField.
        if (passwordField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordField");
        }
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        passwordField.setBoxStrokeColor(ThemeHelper.NightModeChecker.getStrokeColor(applicationContext));
    }
}
