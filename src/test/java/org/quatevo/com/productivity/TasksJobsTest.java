package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.productivity.TasksSupport.find;
import static org.quatevo.com.finance.FinanceSupport.endLeftSnackbar;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapCover;
import static org.quatevo.com.productivity.TasksSupport.settle;
import static org.quatevo.com.productivity.TasksSupport.tapShown;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;


import app.database.reminders.TaskReminder;
import app.db.task.Task;
import app.db.task.TaskList;
import app.event.TaskItemEvent;
import app.planner.ui.TasksFragment;
import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tasks jobs: a task typed into the form is stored, listed on the tasks page and can be
 * completed, reopened and deleted (with undo) from the dashboard's task sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksJobsTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        TasksSupport.guideSeen();
    }


    private Task storedTask(String title, String status, Date day) {
        Task task = new Task(7);
        task.uuid = UUID.randomUUID().toString();
        task.title = title;
        task.completionStatus = status;
        task.taskDate = day;
        task.startTime = day;
        task.endTime = day;
        app.getTaskDao().insert(task);
        return task;
    }

    @Test
    public void taskTypedIntoTheFormIsSavedAndListed() throws Exception {
        Intent intent = new Intent(app, AddTaskActivity.class)
                .putExtra("launcher_origin_activity", "dashboard_origin");
        AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.task_name_edit_text)).setText("Pay rent");
        form.findViewById(R.id.save_task_button).performClick();
        settle();

        List<Task> tasks = app.getTaskDao().loadAll();
        assertEquals(1, tasks.size());
        Task saved = tasks.get(0);
        assertEquals("Pay rent", saved.title);
        assertEquals("PENDING", saved.completionStatus);
        // Its reminder is set.
        assertEquals(1, app.getTaskReminderDao().queryBuilder()
                .where(TaskReminderDao.Properties.TaskUuid.eq(saved.uuid)).count());
        // With no list yet, the form made a default one and put the task in it.
        List<TaskList> lists = app.getChecklistDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals(lists.get(0).uuid, saved.checklistUuid);

        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MainProductivityDashboardActivity.class.getName(), back.getComponent().getClassName());
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class, back).setup().get();
        settle();
        TasksFragment page = find(dashboard, TasksFragment.class);
        assertNotNull(page);
        assertEquals(1, page.todaysTasks.size());
        assertEquals(saved.uuid, page.todaysTasks.get(0).uuid);
    }

    @Test
    public void taskSheetCompletesReopensAndDeletesWithUndo() throws Exception {
        Task task = storedTask("Call the bank", "PENDING", new Date());
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();

        // The sheet shows the task and its actions only once the task is tapped.
        android.view.View done = dashboard.findViewById(R.id.action_mark_done);
        android.widget.TextView title = dashboard.findViewById(R.id.task_title_text_view);
        assertFalse(onScreen(done) || onScreen(title));
        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        assertTrue(onScreen(title) && onScreen(dashboard.findViewById(R.id.due_date_text_view)));
        assertEquals("Call the bank", title.getText().toString());
        tapShown(dashboard, done);
        settle();
        app.getDaoSession().clear();
        assertEquals("COMPLETE", app.getTaskDao().load(task.uuid).completionStatus);

        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        tapShown(dashboard, done);
        settle();
        app.getDaoSession().clear();
        assertEquals("PENDING", app.getTaskDao().load(task.uuid).completionStatus);

        // A tap on the page behind the open sheet lands on its cover, which closes the sheet.
        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        android.view.View cover = dashboard.findViewById(R.id.task_actions_bottom_sheet_shade_view);
        tapCover(dashboard.getWindow().getDecorView(), cover, dashboard.findViewById(R.id.tasks_action_view));
        assertFalse(onScreen(title));
        assertEquals(android.view.View.GONE, cover.getVisibility());
    }

    @Test
    public void deletedTaskComesBackWithUndo() throws Exception {
        Task task = storedTask("Book flights", "PENDING", new Date());
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();
        endLeftSnackbar(dashboard.view);

        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        tapShown(dashboard, dashboard.findViewById(R.id.action_delete_task));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.exit_message).performClick();
        settle();
        app.getDaoSession().clear();
        assertEquals(null, app.getTaskDao().load(task.uuid));
        TasksFragment page = find(dashboard, TasksFragment.class);
        assertEquals(android.view.View.VISIBLE, page.noDataView.getVisibility());

        // The snackbar's Undo puts the task back as pending, and the page shows it instead of its empty view.
        android.view.View decor = dashboard.getWindow().getDecorView();
        tap(decor, decor.findViewById(com.google.android.material.R.id.snackbar_action));
        settle();
        app.getDaoSession().clear();
        assertEquals("PENDING", app.getTaskDao().load(task.uuid).completionStatus);
        assertEquals(android.view.View.GONE, page.noDataView.getVisibility());
        assertEquals(android.view.View.VISIBLE, page.todaysTasksRecyclerView.getVisibility());
    }

    @Test
    public void editedTaskIsSavedUnderItsUuid() throws Exception {
        Task task = storedTask("Draft report", "PENDING", new Date());
        long start = task.startTime.getTime();
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();
        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        tapShown(dashboard, dashboard.findViewById(R.id.action_edit_task));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(task.uuid, intent.getStringExtra("task_uuid_key"));
        AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        assertEquals("Draft report", ((EditText) form.findViewById(R.id.task_name_edit_text)).getText().toString());
        ((EditText) form.findViewById(R.id.task_name_edit_text)).setText("Final report");
        form.findViewById(R.id.save_task_button).performClick();
        settle();
        app.getDaoSession().clear();
        assertEquals(1, app.getTaskDao().count());
        assertEquals("Final report", app.getTaskDao().load(task.uuid).title);
        // Its times, untouched in the form, stay as they were.
        assertEquals(start, app.getTaskDao().load(task.uuid).startTime.getTime());
    }

    /** Picks a time in the picker that a time holder of the form opens. */
    private static void pick(AddTaskActivity form, int holder, int hour, int minute) {
        form.findViewById(holder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private AddTaskActivity newTaskForm(String title) {
        Intent intent = new Intent(app, AddTaskActivity.class)
                .putExtra("launcher_origin_activity", "dashboard_origin");
        AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.task_name_edit_text)).setText(title);
        return form;
    }

    private List<TaskReminder> remindersOf(Task task) {
        return app.getTaskReminderDao().queryBuilder()
                .where(TaskReminderDao.Properties.TaskUuid.eq(task.uuid)).list();
    }

    @Test
    public void newTasksGetTheTimesTheirFormShowsAndAReminderAtTheirStart() throws Exception {
        AddTaskActivity form = newTaskForm("Standup");
        pick(form, R.id.from_time_holder, 14, 30);
        pick(form, R.id.to_time_holder, 16, 15);
        form.findViewById(R.id.save_task_button).performClick();
        settle();
        Task first = app.getTaskDao().queryBuilder().where(TaskDao.Properties.Title.eq("Standup")).unique();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        assertEquals("14:30", time.format(first.startTime));
        assertEquals("16:15", time.format(first.endTime));
        assertEquals(first.startTime, remindersOf(first).get(0).dueDate);

        // A second task with its times untouched gets the now and now + 1 h that its form shows.
        AddTaskActivity second = newTaskForm("Review");
        second.findViewById(R.id.save_task_button).performClick();
        settle();
        Task next = app.getTaskDao().queryBuilder().where(TaskDao.Properties.Title.eq("Review")).unique();
        assertEquals(second.fromTextView.getText().toString(), DateUtils.formatTimeAmPm(next.startTime));
        assertEquals(second.toTextView.getText().toString(), DateUtils.formatTimeAmPm(next.endTime));
    }

    @Test
    public void aStartTimePickedWhileEditingStaysOnTheTasksDay() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        day.set(Calendar.HOUR_OF_DAY, 18);
        day.set(Calendar.MINUTE, 45);
        Task task = storedTask("Dentist", "PENDING", day.getTime());
        app.getTaskReminderDao().insertOrReplace(new TaskReminder(1L, task, task.startTime));
        Intent intent = new Intent(app, AddTaskActivity.class).putExtra("task_uuid_key", task.uuid);
        AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        pick(form, R.id.from_time_holder, 9, 0);
        form.findViewById(R.id.save_task_button).performClick();
        settle();
        app.getDaoSession().clear();

        Task edited = app.getTaskDao().load(task.uuid);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        assertEquals(time.format(day.getTime()), time.format(edited.startTime));
        day.add(Calendar.HOUR_OF_DAY, 1);
        assertEquals(time.format(day.getTime()), time.format(edited.endTime));
        // The old reminder gives way to one at the new start.
        List<TaskReminder> reminders = remindersOf(task);
        assertEquals(2, reminders.size());
        TaskReminder fresh = reminders.get(reminders.get(0).id == 1L ? 1 : 0);
        assertEquals(edited.startTime, fresh.dueDate);
    }

    @Test
    public void aTaskWithoutATitleIsNotSaved() throws Exception {
        Intent intent = new Intent(app, AddTaskActivity.class)
                .putExtra("launcher_origin_activity", "dashboard_origin");
        AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        form.findViewById(R.id.save_task_button).performClick();
        settle();
        assertEquals(0, app.getTaskDao().count());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void backFromTheFormReturnsToTheScreenItCameFrom() {
        String[][] origins = {{"task_list_origin", "0"}, {"summary_origin", "3"}, {"dashboard_calendar_origin", "1"}};
        for (String[] origin : origins) {
            Intent intent = new Intent(app, AddTaskActivity.class).putExtra("launcher_origin_activity", origin[0]);
            AddTaskActivity form = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
            form.onBackPressed();
            Intent back = shadowOf(form).getNextStartedActivity();
            assertEquals(MainProductivityDashboardActivity.class.getName(), back.getComponent().getClassName());
            assertEquals(Integer.parseInt(origin[1]), back.getIntExtra("dashboard_fragment_index_key", -1));
        }
    }

    @Test
    public void bottomNavigationMovesBetweenPages() throws Exception {
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();
        dashboard.bottomNavigationView.findViewById(R.id.action_productivity_summary).performClick();
        assertEquals(3, dashboard.viewPager.getCurrentItem());
        dashboard.bottomNavigationView.findViewById(R.id.action_productivity_calendar).performClick();
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        dashboard.onBackPressed();
        assertEquals(0, dashboard.viewPager.getCurrentItem());
        // From the tasks page, back returns to the landing.
        dashboard.onBackPressed();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
