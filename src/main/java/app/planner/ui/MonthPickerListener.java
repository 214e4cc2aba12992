/*
 * Receives the month and year from a month-picker dialog and stores them in mutable holders that
 * the creator of this listener also holds. It then forwards them to the calendar's month-year
 * listener and rewrites the month chip text. An IllegalStateException in either step, such as
 * requireContext on a detached fragment, is swallowed.
 */
package app.planner.ui;

import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.whiteelephant.monthpicker.MonthPickerDialog;

public final class MonthPickerListener implements MonthPickerDialog.OnDateSetListener {

    public final Ref.IntRef monthHolder;

    public final Ref.IntRef yearHolder;

    public final CalendarFragment.MonthYearListener listener;

    public final CalendarFragment fragment;

    @Override
    public final void onDateSet(int month, int year) {
        try {
            // The holders are updated first, so that b() reads the new values.
            this.monthHolder.element = month;
            this.yearHolder.element = year;
            this.listener.onMonthYearSet(month, year);
            // Runs after the listener, so its "%s | %d" chip text replaces whatever the listener
            // set.
            b();
        } catch (IllegalStateException e) {
        }
    }

    public final void b() {
        try {
            // monthHolder must hold a valid index into monthNames, for example 0 for the first
            // name.
            String monthName = this.fragment.monthNames[this.monthHolder.element];
            TextView selectedMonthChip = this.fragment.selectedMonthChip;
            if (selectedMonthChip != null) {
                CalendarFragment calendarFragment = this.fragment;
                Context context = calendarFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getString("global.locale.code.pref", null);
                // Uses the locale code saved in preferences when there is one, otherwise the
                // device default. For example, month name "X" and year Y become "X | Y", with the
                // year's digits written in that locale's digit characters.
                Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
                String format = String.format(locale, "%s | %d", Arrays.copyOf(new Object[]{monthName, Integer.valueOf(this.yearHolder.element)}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                selectedMonthChip.setText(format);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedMonthChip");
            throw null;
        } catch (IllegalStateException e) {
        }
    }

    public MonthPickerListener(Ref.IntRef monthHolder, Ref.IntRef yearHolder, MonthChangeListener monthChangeListener, CalendarFragment calendarFragment) {
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.listener = monthChangeListener;
        this.fragment = calendarFragment;
    }

}
