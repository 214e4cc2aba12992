/*
 * Handles two clicks on the lending form, chosen by switching_field. Type 0 drops focus from the
 * form's four text fields and opens a date picker at the activity's current calendar date. Any
 * other type closes the top-up dialog.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.LendingFormActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class LendingFormClickListener implements View.OnClickListener {

    /**
     * 0 opens the date picker; any other value dismisses the top-up dialog.
     */
    public final int switching_field;
    public final LendingFormActivity activity;

    public LendingFormClickListener(LendingFormActivity lendingFormActivity, int i) {
        this.switching_field = i;
        this.activity = lendingFormActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                int i = LendingFormActivity.defaultFlags;
                LendingFormActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // All four fields must be set up; the first null one throws before the picker
                // opens.
                View editText = activity.amountEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amountEditText");
                    throw null;
                }
                editText.clearFocus();
                View editText2 = activity.borrowerNameEditText;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrowerNameEditText");
                    throw null;
                }
                editText2.clearFocus();
                View editText3 = activity.interestEditText;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interestEditText");
                    throw null;
                }
                editText3.clearFocus();
                View editText4 = activity.additionalNotesEditText;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("additionalNotesEditText");
                    throw null;
                }
                // LendingDatePickerListener replaces activity.calendar with the picked date, so
                // each later opening starts at the last chosen day rather than today.
                editText4.clearFocus();
                // The picker opens at the calendar's year, its zero-based month
                // and its day of month. For example, a calendar on the 14th
                // opens at the 14th. The choice comes back through LendingDatePickerListener type
                // 0.
                new DatePickerDialog(activity, new LendingDatePickerListener(activity, 0), activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            default:
                int i2 = LendingFormActivity.defaultFlags;
                LendingFormActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // topUpDialog must be created before this click can arrive; if it is null, the
                // branch throws instead of dismissing.
                AppCompatDialog topUpDialog = activity2.topUpDialog;
                if (topUpDialog != null) {
                    topUpDialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("topUpDialog");
                    throw null;
                }
        }
    }
}
