/*
 * Takes the month and year chosen in a month picker dialog and stores them in two caller-supplied
 * Ref.IntRef holders. It forwards them to the month listener, then rewrites the month chip label
 * from the stored values.
 */
package app.habits.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import app.planner.ui.CalendarFragment.MonthYearListener;

import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity;

public final class MonthPickerListener implements MonthPickerDialog.OnDateSetListener {
    public final HabitsProgressCalendarActivity activity;
    public final MonthYearListener monthCallback;
    public final Ref.IntRef endMonth;
    public final Ref.IntRef startMonth;

    public MonthPickerListener(Ref.IntRef startMonthRef, Ref.IntRef endMonthRef, MonthSelectListener monthSelectListener, HabitsProgressCalendarActivity habitsProgressCalendarActivity) {
        this.startMonth = startMonthRef;
        this.endMonth = endMonthRef;
        this.monthCallback = monthSelectListener;
        this.activity = habitsProgressCalendarActivity;
    }

    @Override
    public final void onDateSet(int selectedMonth, int selectedYear) {
        try {
            // startMonth receives the month and endMonth receives the year; updateMonthLabel reads
            // them back the same way.
            this.startMonth.element = selectedMonth;
            this.endMonth.element = selectedYear;
            // The listener runs before the label update, so the chip text it sets is then
            // overwritten by updateMonthLabel.
            this.monthCallback.onMonthYearSet(selectedMonth, selectedYear);
            updateMonthLabel();
        } catch (IllegalStateException unused) {
        }
    }

    public final void updateMonthLabel() {
        Locale locale;
        try {
            HabitsProgressCalendarActivity habitsProgressCalendarActivity = this.activity;
            // The month value indexes monthNames directly, so it must be 0-based and within the
            // array; otherwise ArrayIndexOutOfBoundsException escapes, since only
            // IllegalStateException is caught.
            String str = habitsProgressCalendarActivity.monthNames[this.startMonth.element];
            TextView selectedMonthChip = habitsProgressCalendarActivity.selectedMonthChip;
            Context applicationContext = habitsProgressCalendarActivity.getApplicationContext();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
            // A stored locale code overrides the device default, and new Locale(code) treats the
            // stored code as a language code.
            String string = sharedPreferences.getString("global.locale.code.pref", null);
            if (string == null) {
                locale = Locale.getDefault();
            } else {
                locale = new Locale(string);
            }
            // The label is the month name, a bar, then the year, whose digits follow the chosen
            // locale.
            String format = String.format(locale, "%s | %d", Arrays.copyOf(new Object[]{str, Integer.valueOf(this.endMonth.element)}, 2));
            selectedMonthChip.setText(format);
        } catch (IllegalStateException unused) {
        }
    }
}
