/*
 * Handles two kinds of click on the amounts entry form, chosen by the clickType given at
 * construction. Type 0 copies any typed note into the preview text and then hides the notes bottom
 * sheet. Every other value opens the form's image picker. Each view field is checked before use,
 * and the call throws an UninitializedPropertyAccessException if the form has not set that field
 * yet.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;

public final class AmountsEntryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs the notes-sheet path, and any other value, for example
     * 1, runs the image-picker path.
     */
    public final int clickType;
    public final FinanceAmountsEntryForm form;

    public AmountsEntryClickListener(FinanceAmountsEntryForm financeAmountsEntryForm, int clickType) {
        this.clickType = clickType;
        this.form = financeAmountsEntryForm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.clickType;
        FinanceAmountsEntryForm financeAmountsEntryForm = this.form;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(financeAmountsEntryForm, "this$0");
                EditText editText = financeAmountsEntryForm.notesEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("expenseNotesEditText");
                    throw null;
                }
                // An empty note leaves the preview text as it was rather than blanking it; the
                // sheet below is hidden either way.
                if (editText.getText().toString().length() > 0) {
                    TextView textView = financeAmountsEntryForm.notesPreviewTextView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notesPreviewTextView");
                        throw null;
                    }
                    EditText editText2 = financeAmountsEntryForm.notesEditText;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("expenseNotesEditText");
                        throw null;
                    }
                    textView.setText(editText2.getText().toString());
                }
                BottomSheetBehavior<?> bottomSheetBehavior = financeAmountsEntryForm.bottomSheetBehavior;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so the notes sheet closes after the
                // preview has been updated.
                bottomSheetBehavior.setState(5);
                return;
            default:
                Intrinsics.checkNotNullParameter(financeAmountsEntryForm, "this$0");
                financeAmountsEntryForm.launchImagePicker();
                return;
        }
    }
}
