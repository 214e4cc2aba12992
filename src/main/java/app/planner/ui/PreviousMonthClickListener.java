package app.planner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.activity.y_2;

import app.habit.YearMonth;
import app.prefs.AppPreferences;
import app.util.DateUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Moves the calendar one month back, saves the new page, selects its first day and updates the
 * date labels; the mirror of NextMonthClickListener.
 */
public final class PreviousMonthClickListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    public PreviousMonthClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void onClick(View view) {
        CalendarFragment calendarFragment = this.fragment;
        YearMonth calendarCurrentPage = AppPreferences.getCalendarCurrentPage(calendarFragment.getAppContext());
        // Months are zero-based, so January (0) rolls back to December (11) of the year before.
        if (calendarCurrentPage.month == 0) {
            calendarCurrentPage.year--;
            calendarCurrentPage.month = 11;
        } else {
            calendarCurrentPage.month = calendarCurrentPage.month - 1;
        }
        calendarFragment.setYearMonth(calendarCurrentPage.year, calendarCurrentPage.month);
        calendarFragment.refreshTasks();
        Context appContext = calendarFragment.getAppContext();
        try {
            AppPreferences.putString(appContext, "calendar_current_page_pref", new ObjectMapper().writeValueAsString(calendarCurrentPage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, calendarCurrentPage.year);
        instance.set(Calendar.MONTH, calendarCurrentPage.month);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        calendarFragment.selectedDate = instance;
        calendarFragment.populateDates(1, instance);
        calendarFragment.loadDataForDate(instance, true);
        TextView selectedMonthChip = calendarFragment.selectedMonthChip;
        selectedMonthChip.setText(new SimpleDateFormat("MMMM | yyyy", y_2.n(calendarFragment.requireContext())).format(instance.getTime()));
        calendarFragment.dateTitleTextView.setText(new SimpleDateFormat("EEEE dd", y_2.n(calendarFragment.requireContext())).format(instance.getTime()));
        calendarFragment.noDataViewDateLabelTextView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
        calendarFragment.noDataViewDayOfWeekLabel.setText(DateUtils.getCategoryLabel(calendarFragment.getAppContext(), instance.get(Calendar.DAY_OF_WEEK)));
    }
}
