/*
 * Moves the calendar screen forward by one month when its next button is clicked. It reads the
 * saved page from preferences, advances it, pushes the new year and month into the fragment,
 * refreshes tasks and saves the page back as JSON. It then selects the first day of that month,
 * rebuilds the date strip, starts a data load and finally rewrites the header labels.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class NextMonthClickListener implements View.OnClickListener {

    public final CalendarFragment fragment;

    @Override
    public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            int invalidIndex = CalendarFragment.INVALID_INDEX;
            CalendarFragment calendarFragment = this.fragment;
            YearMonth calendarCurrentPage = AppPreferences.getCalendarCurrentPage(calendarFragment.getAppContext());
            // Months are zero-based. Month 11 of year Y wraps to month 0 of year Y+1; any other
            // month just adds one, so 4 becomes 5.
            int currentMonth = calendarCurrentPage.month;
            if (currentMonth == 11) {
                calendarCurrentPage.year++;
                calendarCurrentPage.month = 0;
            } else {
                calendarCurrentPage.month = currentMonth + 1;
            }
            // These calls run before the advanced page is written back to preferences.
            calendarFragment.setYearMonth(calendarCurrentPage.year, calendarCurrentPage.month);
            calendarFragment.refreshTasks();
            Context appContext = calendarFragment.getAppContext();
            try {
                // A serialization failure is only printed; by then the fragment has already moved
                // to the new month.
                AppPreferences.putString(appContext, "calendar_current_page_pref", new ObjectMapper().writeValueAsString(calendarCurrentPage));
            } catch (Exception e) {
               e.printStackTrace();
            }
            // Day 1 of the new month, keeping the current time of day.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.YEAR, calendarCurrentPage.year);
            instance.set(Calendar.MONTH, calendarCurrentPage.month);
            instance.set(Calendar.DAY_OF_MONTH, 1);
            calendarFragment.selectedDate = instance;
            // Data loading starts before the labels below are set. A missing view therefore throws
            // only after the new month is selected and loading has begun.
            calendarFragment.populateDates(1, instance);
            calendarFragment.loadDataForDate(instance, true);
            TextView selectedMonthChip = calendarFragment.selectedMonthChip;
            if (selectedMonthChip != null) {
                selectedMonthChip.setText(new SimpleDateFormat("MMMM | yyyy", y_2.n(calendarFragment.requireContext())).format(instance.getTime()));
                TextView dateTitleTextView = calendarFragment.dateTitleTextView;
                if (dateTitleTextView != null) {
                    dateTitleTextView.setText(new SimpleDateFormat("EEEE dd", y_2.n(calendarFragment.requireContext())).format(instance.getTime()));
                    TextView noDataViewDateLabelTextView = calendarFragment.noDataViewDateLabelTextView;
                    if (noDataViewDateLabelTextView != null) {
                        noDataViewDateLabelTextView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                        TextView noDataViewDayOfWeekLabel = calendarFragment.noDataViewDayOfWeekLabel;
                        if (noDataViewDayOfWeekLabel != null) {
                            // The weekday text comes from DateUtils, keyed by Calendar's day
                            // number from 1 to 7.
                            noDataViewDayOfWeekLabel.setText(DateUtils.getCategoryLabel(calendarFragment.getAppContext(), instance.get(Calendar.DAY_OF_WEEK)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("noDataViewDayOfWeekLabel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("noDataViewDateLabelTextView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTitleTextView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectedMonthChip");
                throw null;
            }
    }

    public NextMonthClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

}
