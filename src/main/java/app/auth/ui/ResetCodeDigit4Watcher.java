/*
 * Watches the fourth reset-code field. After any edit it focuses the fifth field and records the
 * fourth field's text in codeDigits[3] of the activity's shared array, next to the slots filled by
 * the neighbouring watchers.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCodeDigit4Watcher implements TextWatcher {
    
    private final PasswordResetCodeActivity activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        View nextField = this.activity.codeFifthEditText;
        if (nextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeFifthEditText");
        }

        // Focus goes to the fifth field whenever this field changes, even if the user only deleted
        // its digit.
        nextField.requestFocus();
        String[] digits = this.activity.codeDigits;
        EditText currentField = this.activity.codeFourthEditText;
        if (currentField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeFourthEditText");
        }

        // The slot is rewritten on each change, so it always mirrors the field, including an empty
        // one.
        digits[3] = currentField.getText().toString();
    }

    public ResetCodeDigit4Watcher(PasswordResetCodeActivity activity) {
        this.activity = activity;
    }
}
