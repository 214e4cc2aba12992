/*
 * Reacts to a month and year chosen for the calendar screen. It points the fragment's selected
 * date at the first day of that month and rewrites four header labels. It then saves the page as
 * JSON in shared preferences, posts a page update to the UI thread and starts loading data for the
 * new date. The fragment's views are read one by one from its fields, and each must already be
 * set.
 */
package app.planner.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.activity.y_2;

import runnables.DispatchRunnable;
import app.habit.YearMonth;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;

public final class MonthChangeListener implements CalendarFragment.MonthYearListener {

    public final CalendarFragment fragment;

    @Override
    public final void onMonthYearSet(int month, int year) {
        // month is zero-based, as Calendar.MONTH expects; for example, month 11 with year Y means
        // the last month of Y.
        YearMonth selectedCalendarPage = new YearMonth(year, month);
        // Only year, month and day are set, so the hour and minute of the current moment remain in
        // the calendar.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, selectedCalendarPage.year);
        instance.set(Calendar.MONTH, selectedCalendarPage.month);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        this.fragment.selectedDate = instance;
        TextView selectedMonthChip = this.fragment.selectedMonthChip;
        if (selectedMonthChip != null) {
            // The chip shows the full month name and the year, as "<month> | Y". The title below
            // shows the weekday and a two-digit day, which is always "01" here since the day is
            // fixed to 1.
            selectedMonthChip.setText(new SimpleDateFormat("MMMM | yyyy", y_2.n(this.fragment.requireContext())).format(instance.getTime()));
            TextView dateTitleTextView = this.fragment.dateTitleTextView;
            if (dateTitleTextView != null) {
                dateTitleTextView.setText(new SimpleDateFormat("EEEE dd", y_2.n(this.fragment.requireContext())).format(instance.getTime()));
                TextView noDataViewDateLabelTextView = this.fragment.noDataViewDateLabelTextView;
                if (noDataViewDateLabelTextView != null) {
                    // Always "1", because DAY_OF_MONTH was set to 1 above.
                    noDataViewDateLabelTextView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                    TextView noDataViewDayOfWeekLabel = this.fragment.noDataViewDayOfWeekLabel;
                    if (noDataViewDayOfWeekLabel != null) {
                        Context appContext = this.fragment.getAppContext();
                        String dayOfWeekLabel;
                        // Calendar numbers the days from 1 for Sunday to 7 for Saturday; any other
                        // value falls through to "N/A".
                        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
                        if (dayOfWeek == 1) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_SundayShortMonday);
                        } else if (dayOfWeek == 2) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_MondayShort);
                        } else if (dayOfWeek == 3) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_TuesdayShort);
                        } else if (dayOfWeek == 4) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_WednesdayShort);
                        } else if (dayOfWeek == 5) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_ThursdayShort);
                        } else if (dayOfWeek == 6) {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_FridayShort);
                        } else if (dayOfWeek != 7) {
                            dayOfWeekLabel = "N/A";
                        } else {
                            dayOfWeekLabel = y_2.p(appContext, R.string.App_SaturdayShortMonday);
                        }
                        noDataViewDayOfWeekLabel.setText(dayOfWeekLabel);
                        Context appContext2 = this.fragment.getAppContext();
                        try {
                            // A serialization failure is only printed, and the rest of the method
                            // still runs.
                            String pageJson = new ObjectMapper().writeValueAsString(selectedCalendarPage);
                            appContext2.getSharedPreferences("org.aplus.planner.prefs", 0).edit()
                                    .putString("calendar_current_page_pref", pageJson).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The page change touches the fragment's views, so it is posted to the UI
                        // thread and runs after the data load on the next line starts.
                        this.fragment.requireActivity().runOnUiThread(new DispatchRunnable(13, this.fragment, selectedCalendarPage));
                        this.fragment.loadDataForDate(instance, true);
                        return;
                    }
                    // Each missing view throws with its property name. By then the views checked
                    // before it have already been updated, but the page has not been saved and no
                    // data has been loaded.
                    Intrinsics.throwUninitializedPropertyAccessException("noDataViewDayOfWeekLabel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("noDataViewDateLabelTextView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dateTitleTextView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedMonthChip");
        throw null;
    }

    public MonthChangeListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

}
