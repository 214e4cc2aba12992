/*
 * Writes a date chosen in a date picker dialog into the form's selectedDate calendar, then shows
 * that date, formatted for the locale, in the form's date label. The calendar is created on the
 * first pick. Its time-of-day fields therefore come from the moment of that first pick, and later
 * picks do not reset them.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;

public final class AmountsEntryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FinanceAmountsEntryForm form;

    public AmountsEntryDateSetListener(FinanceAmountsEntryForm financeAmountsEntryForm) {
        this.form = financeAmountsEntryForm;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        FinanceAmountsEntryForm financeAmountsEntryForm = this.form;
        Intrinsics.checkNotNullParameter(financeAmountsEntryForm, "this$0");
        if (financeAmountsEntryForm.selectedDate == null) {
            financeAmountsEntryForm.selectedDate = Calendar.getInstance();
        }
        Calendar calendar = financeAmountsEntryForm.selectedDate;
        Intrinsics.checkNotNull(calendar);
        // The month arrives zero-based from
        // the picker and is stored as is, for example 0 for January.
        calendar.set(Calendar.MONTH, month);
        Calendar calendar2 = financeAmountsEntryForm.selectedDate;
        Intrinsics.checkNotNull(calendar2);
        // Only year, month and day change here. Hour, minute and second keep whatever the calendar
        // already holds.
        calendar2.set(Calendar.YEAR, year);
        Calendar calendar3 = financeAmountsEntryForm.selectedDate;
        Intrinsics.checkNotNull(calendar3);
        calendar3.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The form must have set the label before the dialog is used. Otherwise this throws and
        // the label stays unchanged, although selectedDate already holds the new date.
        TextView textView = financeAmountsEntryForm.dateSelectionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateSelectionTextView");
            throw null;
        }
        Context applicationContext = financeAmountsEntryForm.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Calendar calendar4 = financeAmountsEntryForm.selectedDate;
        Intrinsics.checkNotNull(calendar4);
        // The text is built from selectedDate rather than from the picker arguments, so it
        // reflects the calendar after all three fields are set.
        Date time = calendar4.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "selectedDate!!.time");
        textView.setText(DateUtils.formatDateWithLocale(applicationContext, time));
    }
}
