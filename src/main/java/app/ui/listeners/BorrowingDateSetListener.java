/*
 * Handles the date picked in the borrowing form's date dialog: it stores the date as a fresh
 * Calendar and as selectedDate on the activity, then shows it in dateTextView using the locale
 * saved in the app preferences.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BorrowingFormActivity;

public final class BorrowingDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BorrowingFormActivity activity;

    public BorrowingDateSetListener(BorrowingFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        final BorrowingFormActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Calendar.getInstance starts at the current moment, so only year, month and day are
        // replaced and the time of day stays the current time.
        activity.dateCalendar = Calendar.getInstance();
        // DatePicker months are
        // zero-based like Calendar's, so month needs no adjustment.
        activity.dateCalendar.set(Calendar.MONTH, month);
        activity.dateCalendar.set(Calendar.YEAR, year);
        activity.dateCalendar.set(Calendar.DAY_OF_MONTH, day);
        activity.selectedDate = activity.dateCalendar.getTime();
        TextView textView = activity.dateTextView;
        if (textView == null) Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // A locale code missing from the preferences file falls back to the device default locale.
        String localeCode =
                context.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getString("global.locale.code.pref", null);
        // The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month name and
        // a four-digit year, with the names in the chosen locale.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(
                        "EEE, dd MMM yyyy",
                        localeCode == null ? Locale.getDefault() : new Locale(localeCode));
        textView.setText(simpleDateFormat.format(activity.selectedDate));
    }
}
