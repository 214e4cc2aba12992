package org.quatevo.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.endLeftSnackbar;

import android.content.Intent;
import android.widget.EditText;

import app.db.task.Task;
import app.db.task.TaskList;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.views.dialog.TaskDialog;
import org.quatevo.com.views.dialog.TaskTimePickerDialogFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Legacy checklist screen: a list's tasks are grouped as today and completed, and a task
 * added through the screen's TaskDialog is stored in the list and shown at once; an empty title is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksListActivityTest {

    @Test
    public void groupsTasksAndAddsOneThroughTheTaskDialog() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getChecklistDao().insertOrReplace(new TaskList("list-1", "Errands", "", "", "incomplete_list"));
        TaskDao taskDao = app.getTaskDao();
        taskDao.insertOrReplace(task("t-1", "Buy bread", "PENDING"));
        taskDao.insertOrReplace(task("t-2", "Post letter", "COMPLETE"));

        Intent intent = new Intent(app, TasksListActivity.class)
                .putExtra("fcm_checklist_uuid", "list-1")
                .putExtra("fcm_title_key", "Errands");
        ActivityController<TasksListActivity> controller = Robolectric.buildActivity(TasksListActivity.class, intent).setup();
        TasksListActivity activity = controller.get();
        assertEquals(1, activity.todaysTaskList.size());
        assertEquals(1, activity.completeTaskList.size());

        activity.floatingActionButton.performClick();
        TaskDialog dialog = (TaskDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The form is wide enough for its date and times to read whole (half an em a character).
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.legacy_task_date_text_view, R.id.legacy_task_start_time_text_view}) {
            android.widget.TextView shown = dialog.findViewById(id);
            int room = shown.getWidth() - shown.getTotalPaddingLeft() - shown.getTotalPaddingRight();
            assertTrue(shown.getText() + " shows whole", room >= shown.length() * shown.getTextSize() / 2);
        }
        dialog.findViewById(R.id.legacy_task_save_label).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.legacy_task_title_edit_text)).setText("Call plumber");
        dialog.findViewById(R.id.legacy_task_save_label).performClick();
        ShadowLooper.idleMainLooper();

        List<Task> stored = taskDao.queryBuilder().where(TaskDao.Properties.Title.eq("Call plumber")).list();
        assertEquals(1, stored.size());
        assertEquals("list-1", stored.get(0).getChecklistUuid());
        assertEquals("PENDING", stored.get(0).getCompletionStatus());
        assertEquals(2, activity.todaysTaskList.size());
    }

    @Test
    public void aTimePickerOpenWhenTheScreenTurnsClosesWithItsDialog() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getChecklistDao().insertOrReplace(new TaskList("list-1", "Errands", "", "", "incomplete_list"));
        Intent intent = new Intent(app, TasksListActivity.class)
                .putExtra("fcm_checklist_uuid", "list-1")
                .putExtra("fcm_title_key", "Errands");
        ActivityController<TasksListActivity> controller = Robolectric.buildActivity(TasksListActivity.class, intent).setup();
        controller.get().floatingActionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.legacy_task_start_time_text_view).performClick();
        ShadowLooper.idleMainLooper();

        // the device turns: the task dialog goes with the old screen, and so does its picker
        controller.recreate();
        ShadowLooper.idleMainLooper();
        for (Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof TaskTimePickerDialogFragment);
        }
    }

    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_parent_card_view);
    }

    @Test
    public void taskSheetMarksDoneReopensAndDeletesWithUndo() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getChecklistDao().insertOrReplace(new TaskList("list-1", "Errands", "", "", "incomplete_list"));
        TaskDao taskDao = app.getTaskDao();
        taskDao.insertOrReplace(task("t-1", "Buy bread", "PENDING"));
        Intent intent = new Intent(app, TasksListActivity.class)
                .putExtra("fcm_checklist_uuid", "list-1")
                .putExtra("fcm_title_key", "Errands");
        TasksListActivity activity = Robolectric.buildActivity(TasksListActivity.class, intent).setup().get();
        endLeftSnackbar(activity.findViewById(R.id.all_tasks_list_parent_layout));

        // The task's actions show in their sheet only once the task is tapped.
        android.view.View done = activity.findViewById(R.id.fragment_list_actions_make_done);
        assertFalse(done.getGlobalVisibleRect(new android.graphics.Rect()));
        row(activity.findViewById(R.id.todays_tasks_recycler_view), 0).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(done.getGlobalVisibleRect(new android.graphics.Rect()));
        done.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("COMPLETE", taskDao.load("t-1").getCompletionStatus());
        assertEquals(1, activity.completeTaskList.size());
        assertTrue(activity.todaysTaskList.isEmpty());

        row(activity.findViewById(R.id.complete_tasks_recycler_view), 0).performClick();
        activity.findViewById(R.id.fragment_list_actions_make_pending).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PENDING", taskDao.load("t-1").getCompletionStatus());
        assertTrue(activity.completeTaskList.isEmpty());

        ShadowLooper.idleMainLooper();
        row(activity.findViewById(R.id.todays_tasks_recycler_view), 0).performClick();
        activity.findViewById(R.id.fragment_list_actions_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, taskDao.load("t-1"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The row is back in the database, not only in the session's cache.
        app.getDaoSession().clear();
        assertNotNull(taskDao.load("t-1"));
        assertEquals(1, activity.todaysTaskList.size());
    }

    @Test
    public void undoingTheDeleteOfACompletedTaskKeepsItCompleted() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getChecklistDao().insertOrReplace(new TaskList("list-1", "Errands", "", "", "incomplete_list"));
        TaskDao taskDao = app.getTaskDao();
        taskDao.insertOrReplace(task("t-2", "Post letter", "COMPLETE"));
        Intent intent = new Intent(app, TasksListActivity.class)
                .putExtra("fcm_checklist_uuid", "list-1")
                .putExtra("fcm_title_key", "Errands");
        TasksListActivity activity = Robolectric.buildActivity(TasksListActivity.class, intent).setup().get();
        endLeftSnackbar(activity.findViewById(R.id.all_tasks_list_parent_layout));

        row(activity.findViewById(R.id.complete_tasks_recycler_view), 0).performClick();
        activity.findViewById(R.id.fragment_list_actions_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();

        app.getDaoSession().clear();
        assertEquals("COMPLETE", taskDao.load("t-2").getCompletionStatus());
        assertEquals(1, activity.completeTaskList.size());
        assertTrue(activity.todaysTaskList.isEmpty());
    }

    private static Task task(String uuid, String title, String status) {
        Task task = new Task();
        task.uuid = uuid;
        task.checklistUuid = "list-1";
        task.title = title;
        task.completionStatus = status;
        task.taskDate = new Date();
        task.startTime = new Date();
        task.endTime = new Date();
        return task;
    }
}
