/*
 * Handles a month picked in MonthPickerDialog on the budget list. The month and year are stored on
 * the BudgetListFragment, and the month chip shows the month name and year in the saved locale.
 * The budgets are then reloaded. updateMonthChip relies on onDateSet having written selectedMonth
 * and selectedYear first.
 */
package app.credit;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import com.whiteelephant.monthpicker.MonthPickerDialog;

public final class MonthPickerListener implements MonthPickerDialog.OnDateSetListener {

    public final BudgetListFragment fragment;

    public MonthPickerListener(BudgetListFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * month is used as a zero-based index into monthNames; a month outside
     * that array throws an exception the catch does not handle.
     */
    @Override
    public void onDateSet(int month, int year) {
        try {
            fragment.selectedMonth = month;
            fragment.selectedYear = year;
            updateMonthChip();
        } catch (IllegalStateException e2) {
            // fragment no longer attached, skip the update
        }
    }

    public void updateMonthChip() {
        String month = fragment.monthNames[fragment.selectedMonth];
        TextView monthChip = fragment.selectMonthChip;
        if (monthChip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectMonthChip");
            throw null;
        }
        // requireContext throws IllegalStateException if the fragment is detached; the catch in
        // onDateSet absorbs it.
        SharedPreferences prefs = fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
        String langCode = prefs.getString("global.locale.code.pref", null);
        Locale locale;
        if (langCode == null) {
            // Fall back to default locale
            locale = Locale.getDefault();
        } else {
            // A stored code gives a language-only Locale; without one, the device default applies.
            locale = new Locale(langCode);
        }
        // Example: month 0 and a year y give monthNames[0], then " | ", then y, with y's digits
        // formatted for the chosen locale.
        String format = String.format(locale, "%s | %d", month, fragment.selectedYear);
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        monthChip.setText(format);
        // Budgets are reloaded only after the chip text is set, so the label already names the
        // month being fetched.
        fragment.loadBudgets();
    }
}
