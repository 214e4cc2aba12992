/*
 * Receives a date from a DatePickerDialog and writes it into one of two form screens, chosen by
 * the int given at construction: 0 targets LendingReceiptActivity and any other value targets
 * SavingsAmountFormActivity. Both branches build a fresh Calendar from the current moment,
 * overwrite its year, month and day with the picked ones, and store it on the activity in place of
 * the previous one. Each branch then shows the date in the activity's date label. The lending
 * branch formats the date itself using the saved language preference, while the savings branch
 * leaves formatting to DateUtils.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateUtils;

import org.quatevo.com.ui.views.finance.LendingReceiptActivity;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;

public final class FinanceDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int arg;
    public final Activity arg0;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        int n = this.arg;
        switch (n) {
            case 0: {
                // The cast depends on arg, so a listener built with 0 around any other activity
                // type throws ClassCastException here.
                LendingReceiptActivity lendingReceiptActivity = (LendingReceiptActivity) this.arg0;
                Intrinsics.checkNotNullParameter(lendingReceiptActivity, "this$0");
                // Calendar.getInstance() starts at now, so only the date is replaced and the hour,
                // minute and second stay at the time of the pick.
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                lendingReceiptActivity.calendar = calendar;
                // The month arrives 0-based,
                // so 0 is January. Calendar recomputes only on getTime(), so the order of these
                // set calls does not matter.
                lendingReceiptActivity.calendar.set(Calendar.MONTH, month);
                lendingReceiptActivity.calendar.set(Calendar.YEAR, year);
                lendingReceiptActivity.calendar.set(Calendar.DAY_OF_MONTH, day);
                TextView textView = lendingReceiptActivity.dateTextView;
                // An unset lateinit view makes this throw, after the new calendar has already been
                // stored on the activity.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                }
                Context applicationContext = lendingReceiptActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                String languageCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                Locale locale;
                if (languageCode == null) {
                    locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                } else {
                    locale = new Locale(languageCode);
                }
                // The pattern gives the short weekday and month names of that locale, so day 5 of
                // month index 0 reads as the weekday, then 05, the short January name and the
                // four-digit year.
                textView.setText(new SimpleDateFormat("EEE, dd MMM yyyy", locale).format(lendingReceiptActivity.calendar.getTime()));
                break;
            }
            default: {
                // Every value other than 0 reaches this branch, so arg0 must then be a
                // SavingsAmountFormActivity or the cast throws.
                SavingsAmountFormActivity savingsAmountFormActivity = (SavingsAmountFormActivity) this.arg0;
                int offset = SavingsAmountFormActivity.defaultOffset;
                Intrinsics.checkNotNullParameter(savingsAmountFormActivity, "this$0");
                Calendar calendar2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
                savingsAmountFormActivity.selectedDate = calendar2;
                savingsAmountFormActivity.selectedDate.set(Calendar.MONTH, month);
                savingsAmountFormActivity.selectedDate.set(Calendar.YEAR, year);
                savingsAmountFormActivity.selectedDate.set(Calendar.DAY_OF_MONTH, day);
                TextView textView2 = savingsAmountFormActivity.dateSelectionTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateSelectionTextView");
                }
                Context applicationContext = savingsAmountFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Date time = savingsAmountFormActivity.selectedDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "selectedDate.time");
                textView2.setText(DateUtils.formatDateWithLocale(applicationContext, time));
                break;
            }
        }
        return;
    }

    public FinanceDatePickerListener(Activity activityHolder, int n) {
        this.arg = n;
        this.arg0 = activityHolder;
    }
}
