package org.quatevo.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.db.task.Task;
import app.db.task.TaskList;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.views.dialog.TaskDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Legacy checklist screen (job 32): a list's tasks are grouped as today and completed, and a task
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
