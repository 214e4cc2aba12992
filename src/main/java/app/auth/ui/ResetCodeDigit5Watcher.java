/*
 * Watches the fifth and last reset-code field. Since no field follows it, focus stays put, and
 * each change only copies the field's text into codeDigits[4] of the activity's shared array.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCodeDigit5Watcher implements TextWatcher {

    private final PasswordResetCodeActivity activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String[] digits = this.activity.codeDigits;
        EditText currentField = this.activity.codeFifthEditText;
        if(currentField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeFifthEditText");
        }

        // Stores the full current text, so clearing the field puts an empty string in slot 4.
        digits[4] = currentField.getText().toString();
    }

    public ResetCodeDigit5Watcher(PasswordResetCodeActivity activity) {
        this.activity = activity;
    }
}
