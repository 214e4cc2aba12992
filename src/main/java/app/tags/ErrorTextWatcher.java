/*
 * Clears the ledger dialog's error state as soon as the user edits text. It fades out the error
 * view and resets the submit button's text and click handler.
 */
package app.tags;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.y_2;

import app.auth.ViewAnimations;

import clicks.ClickDispatcher;

import org.quatevo.com.R;

public final class ErrorTextWatcher implements TextWatcher {

    public final NewLedgerDialog picker;

    public ErrorTextWatcher(final NewLedgerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Acts only while the error view is VISIBLE; edits made when no error is shown change
        // nothing.
        if (picker.errorTextView.getVisibility() == View.VISIBLE) {
            ViewAnimations.fadeOut(picker.errorTextView, 500);
            picker.submitButton.setText(y_2.p(picker.context, R.string.submit_text));
            // A new ClickDispatcher is attached with the dialog and the value 5, replacing
            // whatever handler the submit button had.
            picker.submitButton.setOnClickListener(new ClickDispatcher(picker, 5));
        }
    }
}
