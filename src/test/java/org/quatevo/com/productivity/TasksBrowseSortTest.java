package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.productivity.TasksSupport.daysFromNow;
import static org.quatevo.com.productivity.TasksSupport.find;
import static org.quatevo.com.productivity.TasksSupport.intent;
import static org.quatevo.com.productivity.TasksSupport.nextStarted;
import static org.quatevo.com.productivity.TasksSupport.row;
import static org.quatevo.com.productivity.TasksSupport.settle;
import static org.quatevo.com.productivity.TasksSupport.start;
import static org.quatevo.com.productivity.TasksSupport.task;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.db.task.Task;
import app.planner.ui.DashboardFragment;
import app.planner.ui.DetailActivity;
import app.planner.ui.ProjectTabsFragment;
import app.planner.ui.TasksFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing and sorting tasks: the tasks page groups tasks by status with
 * counts and a tapped row opens the task; both sort dialogs reload the lists in the chosen order.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksBrowseSortTest {

    private static List<String> titles(List<Task> tasks) {
        List<String> titles = new ArrayList<>();
        for (Task task : tasks) {
            titles.add(task.title);
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void tasksAreGroupedByStatusAndATappedRowOpensTheTask() throws Exception {
        Task today = task("Water plants", "PENDING", new Date(), null);
        task("Book dentist", "PENDING", daysFromNow(1), null);
        task("Renew licence", "PENDING", daysFromNow(-2), null);
        task("Pay rent", "COMPLETE", new Date(), null);
        task("Old chore", "COMPLETE", daysFromNow(-5), null);

        MainProductivityDashboardActivity dashboard =
                start(MainProductivityDashboardActivity.class, intent(MainProductivityDashboardActivity.class));
        TasksFragment page = find(dashboard, TasksFragment.class);
        assertEquals(2, page.todaysTasks.size());
        assertEquals(View.VISIBLE, page.overdueTasksContainer.getVisibility());
        assertEquals("1", text(page.overdueTasksCount));
        assertEquals("Renew licence", page.overdueTasks.get(0).title);
        // Only tasks completed today show under completed.
        assertEquals("1", text(page.completedTasksCount));

        int row = titles(page.todaysTasks).indexOf("Water plants");
        View shown = row(page.todaysTasksRecyclerView, row);
        tap(shown, shown.findViewById(R.id.item_name_title_text_view));
        Intent opened = nextStarted();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());

        DetailActivity detail = start(DetailActivity.class, opened);
        assertEquals("Water plants", detail.titleTextView.getText().toString());
        detail.editActionView.performClick();
        Intent edit = nextStarted();
        assertEquals(AddTaskActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(today.uuid, edit.getStringExtra("task_uuid_key"));
    }

    @Test
    public void theTasksSortDialogReloadsTheListInTheChosenOrder() throws Exception {
        TasksSupport.guideSeen();
        task("Beta", "PENDING", daysFromNow(2), null);
        task("Alpha", "PENDING", daysFromNow(3), null);
        task("Gamma", "PENDING", daysFromNow(1), null);
        MainProductivityDashboardActivity dashboard =
                start(MainProductivityDashboardActivity.class, intent(MainProductivityDashboardActivity.class));
        ProjectTabsFragment tabs = find(dashboard, ProjectTabsFragment.class);
        TasksFragment page = find(dashboard, TasksFragment.class);

        // The sort icon shows above the tasks page, inside the window.
        TasksSupport.tapShown(dashboard, tabs.sortByIcon);
        assertTrue(tabs.taskSortDialog.isShowing());
        tabs.taskSortDialog.findViewById(R.id.sort_by_due_date).performClick();
        settle();
        assertEquals(List.of("Gamma", "Beta", "Alpha"), titles(page.todaysTasks));

        tabs.sortByIcon.performClick();
        tabs.taskSortDialog.findViewById(R.id.sort_by_alphabetical_order).performClick();
        settle();
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(page.todaysTasks));
    }

    @Test
    public void theSummarySortDialogReloadsItsListAndShowsTheChosenSort() throws Exception {
        task("Beta", "PENDING", daysFromNow(2), null);
        task("Alpha", "PENDING", daysFromNow(3), null);
        task("Gamma", "PENDING", daysFromNow(1), null);
        MainProductivityDashboardActivity dashboard = start(MainProductivityDashboardActivity.class,
                intent(MainProductivityDashboardActivity.class).putExtra("dashboard_fragment_index_key", 3));
        DashboardFragment summary = find(dashboard, DashboardFragment.class);

        summary.sortByIcon.performClick();
        summary.tasksSortByDialog.findViewById(R.id.sort_alphabetically_layout).performClick();
        settle();
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(summary.upcomingTasksList));
        assertEquals(dashboard.getString(R.string.alphabetical_order), summary.getSortOptionsList().get(0).name);

        summary.sortByIcon.performClick();
        summary.tasksSortByDialog.findViewById(R.id.sort_by_due_date_layout).performClick();
        settle();
        assertEquals(List.of("Gamma", "Beta", "Alpha"), titles(summary.upcomingTasksList));
    }
}
