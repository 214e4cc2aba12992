package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.productivity.TasksSupport.app;
import static org.quatevo.com.productivity.TasksSupport.find;
import static org.quatevo.com.productivity.TasksSupport.intent;
import static org.quatevo.com.productivity.TasksSupport.list;
import static org.quatevo.com.productivity.TasksSupport.row;
import static org.quatevo.com.productivity.TasksSupport.settle;
import static org.quatevo.com.productivity.TasksSupport.start;
import static org.quatevo.com.productivity.TasksSupport.task;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.task.Task;
import app.db.task.TaskList;
import app.planner.ui.ProjectTabsFragment;
import app.planner.ui.TaskListsFragment;
import app.tags.ChecklistSelectDialog;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.DataArchiveDao;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Task lists: the lists tab shows the lists with their task counts, a tapped list
 * shows its tasks by status, a list is deleted with its tasks, and the task form's list picker
 * chooses the list a new task goes into.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsJobsTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static TaskListsFragment openListsTab() throws Exception {
        MainProductivityDashboardActivity dashboard =
                start(MainProductivityDashboardActivity.class, intent(MainProductivityDashboardActivity.class));
        ProjectTabsFragment tabs = find(dashboard, ProjectTabsFragment.class);
        tabs.tasklistsTextView.performClick();
        settle();
        TaskListsFragment lists = find(dashboard, TaskListsFragment.class);
        assertNotNull(lists);
        return lists;
    }

    @Test
    public void listsShowTheirCountsAndATappedListShowsItsTasks() throws Exception {
        TaskList home = list("Home");
        list("Work");
        task("Sweep", "PENDING", new Date(), home.uuid);
        task("Dishes", "COMPLETE", new Date(), home.uuid);

        TaskListsFragment lists = openListsTab();
        View first = row(lists.taskListsRecyclerView, 0);
        assertEquals("Home", text(first.findViewById(R.id.item_name_title_text_view)));
        assertEquals(" (2)", text(first.findViewById(R.id.task_count_text_view)));
        assertEquals("Work", text(row(lists.taskListsRecyclerView, 1).findViewById(R.id.item_name_title_text_view)));

        first.findViewById(R.id.tasklist_card_view).performClick();
        settle();
        assertEquals(View.VISIBLE, lists.tasksView.getVisibility());
        assertEquals(1, lists.todaysTasks.size());
        assertEquals("Sweep", lists.todaysTasks.get(0).title);
        assertEquals("1", text(lists.completedTasksCount));
        ProjectTabsFragment tabs = (ProjectTabsFragment) lists.getParentFragment();
        assertEquals("Home", text(tabs.tasklistsTextView));
    }

    @Test
    public void aDeletedListTakesItsTasksWithIt() throws Exception {
        TaskList home = list("Home");
        TaskList work = list("Work");
        Task sweep = task("Sweep", "PENDING", new Date(), home.uuid);
        Task report = task("Report", "PENDING", new Date(), work.uuid);

        TaskListsFragment lists = openListsTab();
        row(lists.taskListsRecyclerView, 0).findViewById(R.id.delete_icon).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        settle();

        app().getDaoSession().clear();
        assertNull(app().getChecklistDao().load(home.uuid));
        assertNull(app().getTaskDao().load(sweep.uuid));
        assertNotNull(app().getTaskDao().load(report.uuid));
        assertEquals(1, app().getDataArchiveDao().queryBuilder()
                .where(DataArchiveDao.Properties.EntityUuid.eq(home.uuid)).count());
        assertEquals(1, lists.getTaskListItems().size());
        assertEquals("Work", lists.getTaskListItems().get(0).taskList.title);
    }

    @Test
    public void theListPickerPutsTheNewTaskInTheChosenList() throws Exception {
        list("Home");
        TaskList work = list("Work");
        AddTaskActivity form = start(AddTaskActivity.class,
                intent(AddTaskActivity.class).putExtra("launcher_origin_activity", "dashboard_origin"));
        form.findViewById(R.id.active_task_list_text_view).performClick();
        ChecklistSelectDialog picker = (ChecklistSelectDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.search_action)).setText("wo");
        assertEquals(1, picker.items.size());
        row(picker.recyclerView, 0).findViewById(R.id.task_list_option_checkbox).performClick();
        assertEquals("Work", text(form.findViewById(R.id.active_task_list_text_view)));

        ((EditText) form.findViewById(R.id.task_name_edit_text)).setText("Report");
        form.findViewById(R.id.save_task_button).performClick();
        settle();
        assertEquals(work.uuid, app().getTaskDao().loadAll().get(0).checklistUuid);
    }

    @Test
    public void aListNameIsRequired() throws Exception {
        MainProductivityDashboardActivity dashboard =
                start(MainProductivityDashboardActivity.class, intent(MainProductivityDashboardActivity.class));
        dashboard.openTaskListEditor(false, null);
        dashboard.findViewById(R.id.save_task_list_button).performClick();
        settle();
        assertEquals(0, app().getChecklistDao().count());
        assertTrue(dashboard.taskListBottomSheetView.getVisibility() == View.VISIBLE);
    }
}
