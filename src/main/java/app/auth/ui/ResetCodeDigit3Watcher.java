/*
 * Watches the third reset-code field. Any change moves focus to the fourth field and writes the
 * third field's text into codeDigits[2], the slot that belongs to this position in the array
 * shared by the five watchers.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCodeDigit3Watcher implements TextWatcher {
    
    private final PasswordResetCodeActivity activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        View nextField = this.activity.codeFourthEditText;
        if (nextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeFourthEditText");
        }

        // Runs after every change, deletions included, so focus advances even when the field is
        // now empty.
        nextField.requestFocus();
        String[] digits = this.activity.codeDigits;
        EditText currentField = this.activity.codeThirdEditText;
        if (currentField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeThirdEditText");
        }

        // Overwrites slot 2 with the current text; an empty field leaves an empty string there.
        digits[2] = currentField.getText().toString();
    }

    public ResetCodeDigit3Watcher(PasswordResetCodeActivity activity) {
        this.activity = activity;
    }
}
