package org.quatevo.com.views.fragments.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.Task;
import app.db.task.TimerSession;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.TaskTimerActivity;
import org.quatevo.com.views.dialog.TaskListingSelectDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Legacy daily overview and its timer start: today's and overdue tasks are
 * listed, tapping an overdue task completes it, and a focus session is started for a picked task
 * and length.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultDashboardFragmentTest {

    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        app.getUserDao().insertOrReplace(new User("u-1", "amina", "amina@example.org", "", "", ""));
        PlannerPreference.setCurrentUserUuid(app, "u-1");
    }

    private Task storedTask(String uuid, String title, Date day) {
        Task task = new Task();
        task.uuid = uuid;
        task.title = title;
        task.completionStatus = "PENDING";
        task.taskDate = day;
        task.startTime = day;
        task.endTime = day;
        app.getTaskDao().insertOrReplace(task);
        return task;
    }

    private void endedSession(String uuid, int daysAgo, long minutes) {
        Calendar ended = Calendar.getInstance();
        ended.add(Calendar.DATE, -daysAgo);
        app.getTimerSessionDao().insertOrReplace(
                new TimerSession(uuid, "Walk", ended.getTime(), ended.getTime(), true, minutes));
    }

    private DefaultDashboardFragment overview() {
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DefaultDashboardFragment) {
                return (DefaultDashboardFragment) fragment;
            }
        }
        throw new AssertionError("no overview page");
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTodayAndOverdueAndCompletesATappedOverdueTask() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        storedTask("t-old", "Pay the bill", yesterday.getTime());
        storedTask("t-now", "Walk", new Date());
        DefaultDashboardFragment page = overview();
        RecyclerView today = page.requireView().findViewById(R.id.todays_events_recycler_view);
        RecyclerView overdue = page.requireView().findViewById(R.id.overdue_events_recycler_view);
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals(1, overdue.getAdapter().getItemCount());

        row(overdue, 0).findViewById(R.id.item_month_events_title_text_view).performClick();
        assertEquals("COMPLETE", app.getTaskDao().load("t-old").completionStatus);
        assertEquals(0, overdue.getAdapter().getItemCount());
    }

    @Test
    public void startTimerPicksATaskAndALengthThenOpensTheTimer() {
        storedTask("t-now", "Walk", new Date());
        DefaultDashboardFragment page = overview();
        page.requireView().findViewById(R.id.main_start_timer_view).performClick();
        TaskListingSelectDialog dialog = (TaskListingSelectDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((Spinner) dialog.findViewById(R.id.work_session_duration_spinner)).setSelection(4);
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.submit_task_button).performClick();

        Intent timer = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(TaskTimerActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals("Walk", timer.getStringExtra(TaskTimerActivity.TASK_TITLE));
        assertEquals(25, timer.getIntExtra(TaskTimerActivity.TIMER_DURATION_MINUTES, -1));
    }

    @Test
    public void theWeeksChangeComparesItWithTheWeekBefore() {
        endedSession("s-now", 3, 60);
        endedSession("s-before", 10, 30);
        DefaultDashboardFragment page = overview();
        TextView change = page.requireView().findViewById(R.id.percentage_hours_past_seven_days_view);
        assertEquals("50.0 %", change.getText().toString());
    }
}
