/*
 * Watches the second reset-code field. After each change it sends focus to the third field and
 * copies the second field's full text into codeDigits[1], sharing that array with the other digit
 * watchers.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCodeDigit2Watcher implements TextWatcher {
    
    private final PasswordResetCodeActivity activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        View nextField = this.activity.codeThirdEditText;
        if (nextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeThirdEditText");
        }

        // Focus advances even when the change was a deletion, so clearing a digit still jumps
        // forward.
        nextField.requestFocus();
        String[] digits = this.activity.codeDigits;
        EditText currentField = this.activity.codeSecondEditText;
        if (currentField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeSecondEditText");
        }

        // An emptied field stores an empty string here; the slot is never left holding the earlier
        // digit.
        digits[1] = currentField.getText().toString();
    }

    public ResetCodeDigit2Watcher(PasswordResetCodeActivity activity) {
        this.activity = activity;
    }
}
