/*
 * Click listener for the dashboard: kind 0 opens AddTaskActivity for today's date and finishes the
 * host activity, and any other kind reapplies the dashboard sort with only the second of five
 * flags set.
 */
package app.planner.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.emoji2.text.h_2;

import dates.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.util.DateUtils;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class SummaryAddTaskClickHandler implements View.OnClickListener {
    /**
     * 0 selects the add-task branch, and every other value selects the sort branch.
     */
    public final int clickEvent;
    public final DashboardFragment fragment;

    public SummaryAddTaskClickHandler(DashboardFragment dashboardFragment, int i) {
        this.clickEvent = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickEvent;
        if (i == 0) {
            DashboardFragment dashboardFragment = this.fragment;
            int defaultValueIndex = DashboardFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
            // The current calendar and a yyyy.MM.dd pattern in the default locale go to
            // DateFormatter.format, and its string goes to DateUtils.parseDateTimeFallback to give
            // taskDate.
            String todayDate = DateFormatter.format(Calendar.getInstance(), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)");
            Activity requireActivity = dashboardFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Date taskDate = DateUtils.parseDateTimeFallback(todayDate);
            Intrinsics.checkNotNullParameter(taskDate, "taskDate");
            Intent intent = new Intent(requireActivity, AddTaskActivity.class);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(taskDate);
            // h_2.i receives this calendar, a second yyyy.MM.dd format, the intent and the key
            // task_date_key.
            h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "task_date_key");
            intent.putExtra("launcher_origin_activity", "summary_origin");
            requireActivity.startActivity(intent);
            // The host activity is finished right after add-task starts, so it is not left
            // underneath.
            requireActivity.finish();
        } else {
            DashboardFragment dashboardFragment2 = this.fragment;
            int defaultValueIndex2 = DashboardFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
            dashboardFragment2.applySortOptions(false, true, false, false, false);
        }
    }
}
