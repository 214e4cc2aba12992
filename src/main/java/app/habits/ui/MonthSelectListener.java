/*
 * Switches the habit progress calendar to a chosen month. It builds a calendar at the first day of
 * that month, shows it on the month chip, saves the month as JSON in preferences and refreshes the
 * visible dates. It then shows the progress bar and starts loading that month's habits.
 * CalendarLoadListener receives the loaded habits and passes them back to the activity on its main
 * thread.
 */
package app.habits.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.habit.YearMonth;
import app.planner.ui.CalendarFragment.MonthYearListener;
import app.reminders.filter.ReportScheduler;

import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity;

public final class MonthSelectListener implements MonthYearListener {
    public final HabitsProgressCalendarActivity activity;

    public MonthSelectListener(HabitsProgressCalendarActivity habitsProgressCalendarActivity) {
        this.activity = habitsProgressCalendarActivity;
    }

    @Override
    public final void onMonthYearSet(int month, int year) {
        Locale locale;
        // YearMonth takes the year first; its fields then set the calendar, which otherwise keeps
        // the current time of day.
        YearMonth yearMonth = new YearMonth(year, month);
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, yearMonth.year);
        instance.set(Calendar.MONTH, yearMonth.month);
        // Day 1 is set so a shorter month cannot roll over: on the 31st, moving to a 30-day month
        // would otherwise spill into the next month.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        HabitsProgressCalendarActivity habitsProgressCalendarActivity = this.activity;
        // Stored on the activity before updateCalendarDates, which is given this same calendar.
        habitsProgressCalendarActivity.currentCalendar = instance;
        TextView selectedMonthChip = habitsProgressCalendarActivity.selectedMonthChip;
        Context applicationContext = habitsProgressCalendarActivity.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
        String string = sharedPreferences.getString("global.locale.code.pref", null);
        if (string == null) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(string);
        }
        // The pattern "MMMM | yyyy" gives the full month name, localized by the chosen locale,
        // followed by the year.
        selectedMonthChip.setText(new SimpleDateFormat("MMMM | yyyy", locale).format(instance.getTime()));
        Context applicationContext2 = habitsProgressCalendarActivity.getApplicationContext();
        try {
            // A serialization failure is only printed; the chip, the dates and the load still
            // proceed.
            String writeValueAsString = new ObjectMapper().writeValueAsString(yearMonth);
            applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putString("calendar_current_page_pref", writeValueAsString).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = habitsProgressCalendarActivity.currentCalendar;
        habitsProgressCalendarActivity.updateCalendarDates(calendar);
        View view = habitsProgressCalendarActivity.progressBar;
        // The progress bar is shown before the load is scheduled; nothing here hides it again.
        view.setVisibility(View.VISIBLE);
        Context applicationContext3 = habitsProgressCalendarActivity.getApplicationContext();
        CalendarLoadListener calendarLoadListener = new CalendarLoadListener(habitsProgressCalendarActivity);
        // ReportScheduler.schedule gets the month calendar and a new CalendarLoadListener that
        // will receive the loaded habits.
        ReportScheduler.schedule(applicationContext3, instance, calendarLoadListener);
    }
}
