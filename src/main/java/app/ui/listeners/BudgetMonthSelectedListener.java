/*
 * Handles a month-and-year choice from a MonthPickerDialog on the budget expenses screen. It
 * stores the choice on the activity, shows it on the month chip as a localized label, and then
 * asks the activity to load that month. The language preference is read again on every selection
 * and falls back to the device locale.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.TextView;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.BudgetExpensesActivity;

public final class BudgetMonthSelectedListener implements MonthPickerDialog.OnDateSetListener {
    public final BudgetExpensesActivity activity;

    @Override
    public final void onDateSet(int month, int year) {
        this.activity.currentMonth = month;
        this.activity.currentYear = year;
        // month is used directly as an index into monthNames, so a value outside the array throws
        // here before any UI change, after the two fields above have already been written.
        String monthName = this.activity.monthNames[month];
        TextView textView = this.activity.selectMonthChip;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectMonthChip");
        }
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String languageCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
        Locale locale;
        if (languageCode == null) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        } else {
            locale = new Locale(languageCode);
        }
        // With month 3 the chip reads monthNames[3], then " | ", then the year. %d uses the
        // locale's digits, so a locale with its own numerals prints the year in them.
        String chipText = String.format(locale, "%s | %d", Arrays.copyOf(new Object[]{monthName, this.activity.currentYear}, 2));
        Intrinsics.checkNotNullExpressionValue(chipText, "format(locale, format, *args)");
        textView.setText(chipText);
        // Passes the fields just written, so selectMonth sees the same values the activity now
        // holds.
        this.activity.selectMonth(this.activity.currentYear, this.activity.currentMonth);
    }

    public BudgetMonthSelectedListener(BudgetExpensesActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }
}
