/*
 * Handles two clicks on the finance main screen, chosen by the int given at construction. With 0
 * it builds a title from the activity's month and year, builds a Calendar for the same day in that
 * month, closes the income/expense dialog and hands both values on. With any other value it hides
 * the balance-forward sheet, opens BalanceCarryForwardActivity and finishes the finance screen.
 * The activity's month both indexes monthsArray and sets Calendar.MONTH, so both uses read it as
 * 0-based.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.BalanceCarryForwardActivity;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMainMonthListener implements View.OnClickListener {
    public final int arg;
    public final FinanceMainActivity activity;

    @Override
    public final void onClick(View v) {
        int n = this.arg;
        switch (n) {
            default: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                BottomSheetBehavior bottomSheetBehavior = this.activity.balanceForwardBottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                }
                bottomSheetBehavior.setState(5);
                // The next screen is started before this one finishes, so the finance screen
                // leaves the back stack once the carry-forward screen opens.
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), BalanceCarryForwardActivity.class));
                this.activity.finish();
                break;
            }
            case 0: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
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
                Object[] formatArgs = new Object[2];
                String[] monthsArray = this.activity.monthsArray;
                if (monthsArray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthsArray");
                }
                formatArgs[0] = monthsArray[this.activity.month];
                formatArgs[1] = this.activity.year;
                // The title is the month name, a space and the year; for example monthsArray[4]
                // followed by the year, printed in the chosen locale's digits.
                String title = String.format(locale, "%s %d", Arrays.copyOf(formatArgs, 2));
                Intrinsics.checkNotNullExpressionValue(title, "format(locale, format, *args)");
                Calendar calendar = Calendar.getInstance();
                // The
                // day of month is kept where the month has it, else it becomes the month's last day,
                // and time of day keeps its current value.
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Day 1 is set first because getActualMaximum forces the calendar to resolve its
                // fields. Starting from day 31, a move to a 30-day month without this step would
                // roll over into the next month, and the maximum would be read from the wrong
                // month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, this.activity.year);
                calendar.set(Calendar.MONTH, this.activity.month);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                Dialog incomeExpenseDialog = this.activity.incomeExpenseDialog;
                if (incomeExpenseDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomeExpenseDialog");
                }
                // If incomeExpenseDialog is still unset, this throws before the title and calendar
                // are handed on.
                incomeExpenseDialog.dismiss();
                com.google.android.gms.internal.measurement.a1_2.B(this.activity, title, calendar);
                break;
            }
        }
        return;
    }

    public FinanceMainMonthListener(FinanceMainActivity financeMainActivity, int n) {
        this.arg = n;
        this.activity = financeMainActivity;
    }
}
