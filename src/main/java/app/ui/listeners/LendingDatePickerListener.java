/*
 * Applies a date chosen in a DatePickerDialog to one of two loan screens, chosen by
 * switching_field: 0 for LendingFormActivity, any other value for LoanReceiptActivity. Each branch
 * replaces the activity's calendar with a new one set to the chosen year, month and day, keeping
 * the current time of day. It then shows that calendar in the activity's date text view, formatted
 * in the app's preferred locale. Only the form branch also stores the result as a Date. The target
 * must be the branch's class, or the cast throws.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.LendingFormActivity;
import org.quatevo.com.ui.views.finance.LoanReceiptActivity;

public final class LendingDatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 expects a LendingFormActivity target; any other value expects a LoanReceiptActivity.
     */
    public final int switching_field;
    public final androidx.appcompat.app.AppCompatActivity target;

    public LendingDatePickerListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.switching_field = i;
        this.target = activity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.switching_field) {
            case 0:
                LendingFormActivity lendingFormActivity = (LendingFormActivity) this.target;
                int i4 = LendingFormActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(lendingFormActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                // Replacing the activity's calendar means LendingFormClickListener reopens the
                // picker at this chosen date next time.
                lendingFormActivity.calendar = calendar;
                lendingFormActivity.calendar.set(Calendar.MONTH, i2);
                lendingFormActivity.calendar.set(Calendar.YEAR, i);
                lendingFormActivity.calendar.set(Calendar.DAY_OF_MONTH, i3);
                // date is taken after all three fields are set. For example, i2 0 with i3 15 gives
                // January 15th at the current time of day.
                lendingFormActivity.date = lendingFormActivity.calendar.getTime();
                TextView textView = lendingFormActivity.dateTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
                Context applicationContext = lendingFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
                // A stored locale code is used as a language; with none stored the device default
                // applies.
                String string = sharedPreferences.getString("global.locale.code.pref", null);
                Locale locale;
                if (string == null) {
                    locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                } else {
                    locale = new Locale(string);
                }
                // "EEE, dd MMM yyyy" gives an abbreviated weekday, a two-digit day (5 prints as
                // "05"), an abbreviated month and a four-digit year.
                textView.setText(new SimpleDateFormat("EEE, dd MMM yyyy", locale).format(lendingFormActivity.date));
                return;
            default:
                // The receipt branch stores no separate Date; it formats straight from its
                // calendar.
                LoanReceiptActivity loanReceiptActivity = (LoanReceiptActivity) this.target;
                Intrinsics.checkNotNullParameter(loanReceiptActivity, "this$0");
                Calendar calendar2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
                loanReceiptActivity.calendar = calendar2;
                // calendar2 is the same object just assigned to the activity, so setting it here
                // updates the activity's calendar.
                calendar2.set(Calendar.MONTH, i2);
                loanReceiptActivity.calendar.set(Calendar.YEAR, i);
                loanReceiptActivity.calendar.set(Calendar.DAY_OF_MONTH, i3);
                // A null dateTextView throws only after the calendar has been updated.
                TextView textView2 = loanReceiptActivity.dateTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
                Context applicationContext2 = loanReceiptActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                SharedPreferences sharedPreferences2 = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0);
                String string2 = sharedPreferences2.getString("global.locale.code.pref", null);
                Locale locale2;
                if (string2 == null) {
                    locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                } else {
                    locale2 = new Locale(string2);
                }
                textView2.setText(new SimpleDateFormat("EEE, dd MMM yyyy", locale2).format(loanReceiptActivity.calendar.getTime()));
                return;
        }
    }
}
