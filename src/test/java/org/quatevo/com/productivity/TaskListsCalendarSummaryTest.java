package org.quatevo.com.productivity;

import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.productivity.TasksSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.db.task.Task;
import app.db.task.TaskList;
import app.planner.ui.AllAddActionBottomSheetFragment;
import app.planner.ui.CalendarFragment;
import app.planner.ui.DashboardFragment;
import app.planner.ui.ProjectTabsFragment;
import app.planner.ui.TaskListsFragment;
import app.widget.tasks.TasksRemoteViewsFactory;
import com.github.mikephil.charting.data.BarDataSet;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.widgets.tasks.TasksBroadcastReceiver;
import org.quatevo.com.widgets.tasks.TasksWidgetProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Task lists, calendar, summary and widget jobs: lists are created and
 * renamed from the lists tab; the calendar counts and lists a day's tasks and adds one on that day;
 * the summary shows the week and its add button opens the task form; the home-screen widget lists
 * today's tasks, marks them and adds one from its header.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsCalendarSummaryTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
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

    @Test
    public void listIsCreatedAndRenamedFromTheListsTab() throws Exception {
        TasksSupport.guideSeen();
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        settle();
        TasksSupport.tapShown(dashboard, TasksSupport.find(dashboard, ProjectTabsFragment.class).tasklistsTextView);
        settle();
        TaskListsFragment tab = TasksSupport.find(dashboard, TaskListsFragment.class);

        // The name field and save button show in their sheet once the add button is pressed.
        EditText field = dashboard.findViewById(R.id.task_list_edit_text);
        assertFalse(onScreen(field));
        tab.addTaskListFab.performClick();
        assertTrue(onScreen(field));
        field.setText("Groceries");
        TasksSupport.tapShown(dashboard, dashboard.findViewById(R.id.save_task_list_button));
        settle();
        List<TaskList> lists = app.getChecklistDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals("Groceries", lists.get(0).title);

        // The lists reload after the save; the row's edit icon opens the sheet with the name.
        TasksSupport.row(tab.taskListsRecyclerView, 0).findViewById(R.id.edit_icon).performClick();
        EditText name = dashboard.findViewById(R.id.task_list_edit_text);
        assertEquals("Groceries", name.getText().toString());
        name.setText("Food");
        dashboard.findViewById(R.id.save_task_list_button).performClick();
        settle();
        app.getDaoSession().clear();
        assertEquals("Food", app.getChecklistDao().load(lists.get(0).uuid).title);
        assertEquals(1, app.getChecklistDao().count());
    }

    @Test
    public void summaryAddButtonOpensTheTaskForm() throws Exception {
        TasksSupport.guideSeen();
        app.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_tasks_guide_show", true).apply();
        Intent intent = new Intent(app, MainProductivityDashboardActivity.class)
                .putExtra("dashboard_fragment_index_key", 3);
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class, intent).setup().get();
        settle();
        DashboardFragment summary = TasksSupport.find(dashboard, DashboardFragment.class);
        assertNotNull(summary);
        // the add button floats on the page, where a tap reaches it
        TasksSupport.tapShown(dashboard, summary.addActionFab);
        settle();
        AllAddActionBottomSheetFragment sheet = TasksSupport.find(dashboard,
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

    @Test
    public void calendarCountsADaysTasksListsThemAndAddsATaskOnThatDay() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
        day.set(Calendar.HOUR_OF_DAY, 10);
        for (String title : new String[]{"Dentist", "Gym"}) {
            TasksSupport.task(title, "PENDING", day.getTime(), null);
        }
        TasksSupport.task("Haircut", "COMPLETE", day.getTime(), null);
        MainProductivityDashboardActivity dashboard = TasksSupport.start(MainProductivityDashboardActivity.class,
                new Intent(app, MainProductivityDashboardActivity.class).putExtra("dashboard_fragment_index_key", 1));
        CalendarFragment calendar = TasksSupport.find(dashboard, CalendarFragment.class);
        assertNotNull(calendar);

        // Seven weekday labels, then blank cells up to the 1st (Monday first), then the days.
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        RecyclerView grid = calendar.getView().findViewById(R.id.custom_calendar_recycler_view);
        View cell = TasksSupport.row(grid, 7 + blanks + day.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                ((TextView) cell.findViewById(R.id.custom_calendar_date_text_view)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.custom_calendar_second_dot).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.custom_calendar_third_dot).getVisibility());

        cell.findViewById(R.id.custom_calendar_date_view).performClick();
        TasksSupport.settle();
        assertEquals(2, calendar.tasks.size());

        calendar.getView().findViewById(R.id.calendar_fragment_add_fab).performClick();
        Intent add = TasksSupport.nextStarted();
        assertEquals(AddTaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("dashboard_calendar_origin", add.getStringExtra("launcher_origin_activity"));
        AddTaskActivity form = TasksSupport.start(AddTaskActivity.class, add);
        ((EditText) form.findViewById(R.id.task_name_edit_text)).setText("Pharmacy");
        form.findViewById(R.id.save_task_button).performClick();
        TasksSupport.settle();
        Task saved = app.getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Title.eq("Pharmacy")).unique();
        Calendar savedDay = Calendar.getInstance();
        savedDay.setTime(saved.taskDate);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), savedDay.get(Calendar.DAY_OF_MONTH));
        Intent back = TasksSupport.nextStarted();
        assertEquals(1, back.getIntExtra("dashboard_fragment_index_key", 0));
    }

    @Test
    public void summaryShowsTheWeeksCountsChartAndOpenLists() throws Exception {
        TaskList home = TasksSupport.list("Home");
        TasksSupport.list("Garden");
        TasksSupport.task("Pay rent", "PENDING", new Date(), home.uuid);
        TasksSupport.task("Call mum", "COMPLETE", new Date(), null);
        TasksSupport.task("Plan trip", "PENDING", TasksSupport.daysFromNow(30), null);
        MainProductivityDashboardActivity dashboard = TasksSupport.start(MainProductivityDashboardActivity.class,
                new Intent(app, MainProductivityDashboardActivity.class).putExtra("dashboard_fragment_index_key", 3));
        DashboardFragment summary = TasksSupport.find(dashboard, DashboardFragment.class);

        assertEquals(View.VISIBLE, summary.mainScrollView.getVisibility());
        assertEquals("2", summary.upcomingTasksCount.getText().toString());
        assertEquals("1", summary.completedTasksCount.getText().toString());
        // Three tasks in all, one completed this week: two remain.
        assertTrue(summary.pendingTasksCountTextView.getText().toString().startsWith("2 "));
        BarDataSet week =
                (BarDataSet) summary.barChart.getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        float today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < week.getEntryCount(); i++) {
            if (week.getEntryForIndex(i).getX() == today) {
                assertEquals(1f, week.getEntryForIndex(i).getYVals()[0], 0f);
                assertEquals(1f, week.getEntryForIndex(i).getYVals()[1], 0f);
            }
        }
        // Only lists with open tasks are shown; a tapped one opens the lists tab.
        assertEquals(1, summary.getProjectsAndListsList().size());
        View card = TasksSupport.row(summary.projectsListsRecyclerView, 0);
        assertEquals("Home", ((TextView) card.findViewById(R.id.item_list_title_text_view)).getText().toString());
        card.findViewById(R.id.checklist_parent_container).performClick();
        Intent lists = TasksSupport.nextStarted();
        assertEquals(MainProductivityDashboardActivity.class.getName(), lists.getComponent().getClassName());
        assertEquals(1, lists.getIntExtra("task_fragment_index", 0));
    }

    @Test
    public void widgetHeaderAddsATaskForARegisteredUser() throws Exception {
        User ann = new User();
        ann.setUuid("u-ann");
        ann.setEmail("ann@example.org");
        app.getUserDao().insertOrReplace(ann);
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("pre_user_uuid", "u-ann").apply();
        ShadowAppWidgetManager widgets =
                shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TasksWidgetProvider.class, R.layout.tasks_widget_layout);
        TasksSupport.settle();
        widgets.getViewFor(id).findViewById(R.id.header_layout).performClick();
        Intent add = TasksSupport.nextStarted();
        assertEquals(AddTaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("dashboard_origin", add.getStringExtra("launcher_origin_activity"));
    }

    @Test
    public void widgetActionsFlipImportanceAndReopenATask() {
        Task task = storedTask("Water plants", null);
        TasksBroadcastReceiver receiver = new TasksBroadcastReceiver();
        for (String action : new String[]{"action_mark_task_important", "action_mark_task_complete"}) {
            receiver.onReceive(app, new Intent(app, TasksBroadcastReceiver.class).setAction(action).putExtra("task_id", task.uuid));
        }
        app.getDaoSession().clear();
        assertTrue(app.getTaskDao().load(task.uuid).important);
        for (String action : new String[]{"action_mark_task_unimportant", "action_mark_task_incomplete"}) {
            receiver.onReceive(app, new Intent(app, TasksBroadcastReceiver.class).setAction(action).putExtra("task_id", task.uuid));
        }
        app.getDaoSession().clear();
        Task reopened = app.getTaskDao().load(task.uuid);
        assertEquals("PENDING", reopened.completionStatus);
        assertEquals(false, reopened.important);
        // An unknown task id changes nothing.
        receiver.onReceive(app, new Intent(app, TasksBroadcastReceiver.class)
                .setAction("action_mark_task_complete").putExtra("task_id", "no-such-task"));
        assertEquals(1, app.getTaskDao().count());
    }
}
