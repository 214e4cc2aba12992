package org.quatevo.com.views.fragments.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.Task;
import app.db.task.TaskList;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Legacy calendar page, opened from the legacy dashboard: the month's pending tasks and
 * calendar events are listed together below the month view.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCalendarFragmentTest {

    @Test
    public void listsTheMonthsPendingTasksAndEventsTogether() throws InterruptedException {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getChecklistDao().insertOrReplace(new TaskList("list-1", "Home", "", "", "incomplete_list"));
        Task task = new Task();
        task.uuid = "t-1";
        task.checklistUuid = "list-1";
        task.title = "Water plants";
        task.completionStatus = "PENDING";
        task.taskDate = new Date();
        task.startTime = new Date();
        task.endTime = new Date();
        app.getTaskDao().insertOrReplace(task);
        Event event = new Event();
        event.setUuid("e-1");
        event.setTitle("Standup");
        event.setStartDate(System.currentTimeMillis());
        event.setEndDate(System.currentTimeMillis());
        new EventDaoImpl(app).create(event);

        // The page opens from the legacy dashboard's events menu; its pager builds the settings
        // page beside it, which puts the settings list in its own container.
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_events_menu_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CalendarFragment fragment = null;
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            if (page instanceof CalendarFragment) fragment = (CalendarFragment) page;
        }
        assertTrue(fragment.isResumed());
        RecyclerView list = findRecycler(fragment);
        // The month is loaded on a background thread and shown once it is back on the main thread.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static RecyclerView findRecycler(CalendarFragment fragment) {
        return findRecycler(fragment.getView());
    }

    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
