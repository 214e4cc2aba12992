/*
 * Clears the email validation error on RegisterActivity as soon as the user edits the email field.
 * After each change, afterTextChanged hides and empties the error text view. It then resets the
 * email input layout's box stroke to the colour that ThemeHelper.NightModeChecker returns for the
 * application context. The other two callbacks only null-check their argument.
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

public final class RegisterEmailWatcher implements TextWatcher {

    private final RegisterActivity activity;

    public RegisterEmailWatcher(RegisterActivity activity) {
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
        View view = activity.emailErrorMessageView;
        // Throws when the error view was never assigned; the reported property name is
        // emailErrorMessage, not the Java field name.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailErrorMessage");
        }
        // The view is both hidden and emptied, so its old text cannot reappear if it is made
        // visible again without a new message.
        view.setVisibility(View.GONE);
        ((android.widget.TextView) view).setText("");
        TextInputLayout layout = activity.emailInputLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailField");
        }
        Context applicationContext = activity.getApplicationContext();
        // checkNotNullExpressionValue throws if the context is null, before getStrokeColor is
        // called with it.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        layout.setBoxStrokeColor(ThemeHelper.NightModeChecker.getStrokeColor(applicationContext));
    }
}
