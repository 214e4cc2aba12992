/*
 * Handles two kinds of click on the savings amount form, chosen by clickType at construction. 0
 * opens the gallery picker. Any other value resets selectedDate to now and shows a date picker
 * dialog opened at today's date; the picked date goes to a FinanceDatePickerListener built with
 * the activity and 1.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;

public final class SavingsFormClickListener implements View.OnClickListener {
    public final int clickType;
    public final SavingsAmountFormActivity activity;

    public SavingsFormClickListener(SavingsAmountFormActivity savingsAmountFormActivity, int clickType) {
        this.clickType = clickType;
        this.activity = savingsAmountFormActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.clickType;
        SavingsAmountFormActivity savingsAmountFormActivity = this.activity;
        switch (type) {
            case 0:
                int offset = SavingsAmountFormActivity.defaultOffset;
                Intrinsics.checkNotNullParameter(savingsAmountFormActivity, "this$0");
                savingsAmountFormActivity.launchGalleryPicker();
                return;
            default:
                int defaultOffset = SavingsAmountFormActivity.defaultOffset;
                Intrinsics.checkNotNullParameter(savingsAmountFormActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                // selectedDate is replaced with the current time before the dialog opens. If the
                // dialog is cancelled, it therefore holds today rather than an earlier pick.
                savingsAmountFormActivity.selectedDate = calendar;
                // Year, month and day each come from a separate Calendar.getInstance call. The
                // month is zero-based, which is what the dialog expects.
                new DatePickerDialog(savingsAmountFormActivity, new FinanceDatePickerListener(savingsAmountFormActivity, 1), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show();
                return;
        }
    }
}
