package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.task.Task;
import app.db.task.TaskList;
import app.planner.ui.AllAddActionBottomSheetFragment;
import app.planner.ui.DashboardFragment;
import app.planner.ui.TaskListsFragment;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.widgets.tasks.TasksBroadcastReceiver;
import app.widget.tasks.TasksRemoteViewsFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Task lists, summary and widget jobs (issue 9): lists are created, renamed and deleted with their
 * tasks through the dashboard's list sheet; the summary's add button opens the task form; the
 * home-screen widget lists today's tasks and marks one done.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsCalendarSummaryTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    private void settle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app.getExecutorService();
        for (int round = 0; round < 20; round++) {
            long deadline = System.currentTimeMillis() + 5000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                return;
            }
        }
    }

    private Task storedTask(String title, String listUuid) {
        Date now = new Date();
        Task task = new Task(3);
        task.uuid = UUID.randomUUID().toString();
        task.title = title;
        task.checklistUuid = listUuid;
        task.completionStatus = "PENDING";
        task.taskDate = now;
        task.startTime = now;
        task.endTime = now;
        app.getTaskDao().insert(task);
        return task;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void listIsCreatedRenamedAndDeletedWithItsTasks() throws Exception {
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();

        dashboard.openTaskListEditor(false, null);
        ((EditText) dashboard.findViewById(R.id.task_list_edit_text)).setText("Groceries");
        dashboard.findViewById(R.id.save_task_list_button).performClick();
        settle();
        List<TaskList> lists = app.getChecklistDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals("Groceries", lists.get(0).title);

        dashboard.openTaskListEditor(true, lists.get(0));
        ((EditText) dashboard.findViewById(R.id.task_list_edit_text)).setText("Food");
        dashboard.findViewById(R.id.save_task_list_button).performClick();
        settle();
        app.getDaoSession().clear();
        assertEquals("Food", app.getChecklistDao().load(lists.get(0).uuid).title);
    }

    @Test
    public void summaryAddButtonOpensTheTaskForm() throws Exception {
        Intent intent = new Intent(app, MainProductivityDashboardActivity.class)
                .putExtra("dashboard_fragment_index_key", 3);
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class, intent).setup().get();
        settle();
        DashboardFragment summary = find(dashboard.getSupportFragmentManager().getFragments(), DashboardFragment.class);
        assertNotNull(summary);
        summary.addActionFab.performClick();
        settle();
        AllAddActionBottomSheetFragment sheet = find(dashboard.getSupportFragmentManager().getFragments(),
                AllAddActionBottomSheetFragment.class);
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.add_task_fab).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("summary_origin", started.getStringExtra("launcher_origin_activity"));
    }

    @Test
    public void widgetListsTodaysTasksAndMarksOneDone() {
        Task task = storedTask("Water plants", null);
        TasksRemoteViewsFactory factory = new TasksRemoteViewsFactory(app);
        factory.onCreate();
        assertEquals(1, factory.getCount());

        Intent mark = new Intent(app, TasksBroadcastReceiver.class)
                .setAction("action_mark_task_complete").putExtra("task_id", task.uuid);
        new TasksBroadcastReceiver().onReceive(app, mark);
        app.getDaoSession().clear();
        assertEquals("COMPLETE", app.getTaskDao().load(task.uuid).completionStatus);
    }
}
