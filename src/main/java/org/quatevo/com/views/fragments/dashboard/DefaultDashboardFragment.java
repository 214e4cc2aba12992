/*
 * Builds the home dashboard: today's and overdue pending tasks, the user's task lists, and a bar
 * chart of timer minutes over the last seven days with a percentage change against the previous
 * cycle. onCreateView inflates the layout and calls handleInitializeResources first, because the
 * DAOs, adapters and views it sets up are used by every later populate and chart step. The
 * fragment owns the task and list collections, and the adapters read them by reference, so each
 * load changes a list and then notifies its adapter. Clicks either open other activities, usually
 * finishing the host, or mark an overdue task complete and reload that section.
 */
package org.quatevo.com.views.fragments.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.DashboardTaskAdapter;
import org.quatevo.com.adapters.ProjectsAndListsAdapter;
import org.quatevo.com.database.greendao.entites.UserDao;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import app.db.task.TimerSession;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.quatevo.com.eventsbus.TaskEvent;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.model.fake.EduCard;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.AppReviewUtils;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.utils.enums.DaysOfWeek;
import org.quatevo.com.views.TaskTimerActivity;
import org.quatevo.com.views.TasksListActivity;
import org.quatevo.com.views.dialog.TaskListingSelectDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.greenrobot.greendao.query.QueryBuilder;

public class DefaultDashboardFragment extends Fragment implements ProjectsAndListsAdapter.OnProjectListClickedListener {

    private static final String TAG = MainProductivityDashboardActivity.class.getSimpleName();
    // Notification channel ID.
    private static final String CHANNEL_ID = "FACULTY_REMINDER_1012";
    /**
     * The view fields are assigned in handleInitializeResources and stay null until onCreateView
     * has run it.
     */
    RecyclerView todayTasksRecyclerView, projectsListsRecyclerView, overdueRecyclerView;
    DashboardTaskAdapter todayAdapter, overdueAdapter;
    ProjectsAndListsAdapter projectsAndListsAdapter;
    TaskDao taskDao;
    UserDao userDao;
    ChecklistDao checklistDao;
    TimerSessionDao timerSessionDao;
    /**
     * Backing list for todayAdapter; it is created in handleInitializeResources, and
     * OnTodayTaskClickedListener indexes it by adapter position.
     */
    List<Task> taskList;
    Button setPlanButton;
    View todayTasksNoDataLayout, overdueTasksNoDataLayout, viewMoreTasks;
    OnOverdueTaskClickedListener onOverdueTaskClickedListener;
    OnTodayTaskClickedListener onTodayTaskClickedListener;
    BarChart barChart;
    View startTimerView;
    TextView totalhourseWorkedTextView, percentageComparisonTextView;
    /**
     * These three lists are handed to adapters by reference, so they are changed in place and
     * never reassigned.
     */
    List<TaskList> checklists = new ArrayList<>();
    List<EduCard> eduCards = new ArrayList<>();
    List<Task> overdueTaskList = new ArrayList<>();
    /**
     * Written by getBarEntriesData and then read by handleCalculateAverageChange, so the chart
     * must be built before the percentage is worked out.
     */
    int totalMinutesWorked = 0;
    public final int HOURS_SINCE_INSTALL_THRESHOLD = 1;
    public final int HOURS_UNTIL_REPROMPT_THRESHOLD = 24;
    /**
     * One random dark colour picked per view creation and used for the chart value text and for a
     * non-negative percentage.
     */
    private int randomTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.default_dashboard_fragment_layout, container, false);
        // Must run first: the populate and chart steps below dereference the DAOs, adapters and
        // views it assigns.
        handleInitializeResources(view);
        populateTaskList();
        populateChecklistsList();
        populateOverdueTaskList();
        // Also sets totalMinutesWorked, which the next call needs.
        handleInitializeLineChart();
        handleCalculateAverageChange();
        handleRequestUserReviewifNecessary();
        return view;
    }

    private void handleRequestUserReviewifNecessary() {
       AppReviewUtils.startReviewRequestFlow(getActivity(), getContext());
    }

    /**
     * Compares this window's minutes with the previous cycle's, using the current total as the
     * base. Example: 120 minutes now and 90 before gives change 30, and 30 / 120 * 100 = 25.0,
     * shown as "25.0 %".
     */
    private void handleCalculateAverageChange() {
        // Past week minutes worked
        final long pastweekHoursWorked = totalMinutesWorkedLastCycle();
        double change = totalMinutesWorked - pastweekHoursWorked;
        double percentageChange = (change / totalMinutesWorked) * 100;
        // When the current total is 0 the division yields NaN or an infinity, so the figure is
        // shown as 0 instead.
        if (Double.valueOf(percentageChange).isNaN() || Double.isInfinite(percentageChange)) {
            percentageChange = 0;
        }
        percentageComparisonTextView.setText(String.format(Locale.getDefault(), "%.1f %%", percentageChange));
        // Any value below 1, including 0, 0.5 and every decline, is drawn in red.
        if (percentageChange < 1) {
            percentageComparisonTextView.setTextColor(getResources().getColor(R.color.red_700));
        } else {
            percentageComparisonTextView.setTextColor(randomTheme);
        }
    }

    /**
     * Builds bars from getBarEntriesData, whose x values are day-of-month numbers and y values are
     * minutes. The data set colour is picked separately from randomTheme, so bars and value text
     * can differ.
     */
    private void handleInitializeLineChart() {
        List<BarEntry> barEntries = getBarEntriesData();
        BarDataSet dataSet = new BarDataSet(barEntries, getResources().getString(R.string.general_bar_label));
        dataSet.setColor(ColorTool.getRandomDarkColor());
        dataSet.setBarBorderWidth(0.2f);
        dataSet.setBarBorderColor(getResources().getColor(R.color.gray13));
        dataSet.setHighLightAlpha(65);
        BarData barData = new BarData(dataSet);
        barData.setValueTextColor(randomTheme);
        barData.setValueTextSize(8f);

        Description description = new Description();
        description.setText(getResources().getString(R.string.general_bar_label));
        barChart.setData(barData);
        barChart.setDescription(description);
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setBorderColor(Color.WHITE);
        barChart.setBorderWidth(1f);
        // The no-data text only shows when the chart holds no data.
        barChart.setNoDataText(getString(R.string.general_completed_tasks_msg));
    }

    /**
     * Sums the minutes of ended timer sessions whose end time falls strictly between the first and
     * last dates of the previous seven-day cycle.
     */
    private int totalMinutesWorkedLastCycle() {
        int[] weekDates = DateTimeUtils.determineLastSevenDaysCycleDates();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // Index 7 is read, so the array from determineLastSevenDaysCycleDates must hold at least
        // eight entries. The day of month is set, in the month before when it is above today's;
        // the current time of day is kept.
        if (weekDates[7] > endCal.get(Calendar.DATE)) endCal.add(Calendar.MONTH, -1);
        // Example: on the 3rd, a cycle starting on the 27th moves startCal back one month before
        // its day is set to 27.
        if (weekDates[0] > startCal.get(Calendar.DATE)) startCal.add(Calendar.MONTH, -1);
        endCal.set(Calendar.DATE, weekDates[7]);
        startCal.set(Calendar.DATE, weekDates[0]);
        List<TimerSession> timerSessions = new ArrayList<>();
        QueryBuilder queryBuilder = timerSessionDao.queryBuilder();
        queryBuilder.where(TimerSessionDao.Properties.EndTime.lt(endCal.getTime()));
        queryBuilder.where(TimerSessionDao.Properties.EndTime.gt(startCal.getTime()));
        queryBuilder.where(TimerSessionDao.Properties.EndTime.isNotNull());
        // Sessions still running are filtered out below by getIsEnded, not by the query.
        timerSessions = queryBuilder.list();
        int totalMintes = 0;
        for (TimerSession t : timerSessions) {
            if (t.getIsEnded()) {
                totalMintes += (int) t.getSessionLengthMinutes();
            }
        }
        return totalMintes;
    }

    /**
     * Resets totalMinutesWorked and refills it with the minutes of each of the last seven days.
     */
    private List<BarEntry> getBarEntriesData() {
        // Minutes worked.
        totalMinutesWorked = 0;
        // Get the past 7 dates.
        int[] lastSevenDays = DateTimeUtils.determineLastSevenDaysDates();
        // Create Line Entries for the last 7 days.
        List<BarEntry> barEntries = new ArrayList<>();
        // Get timer sessions that ended after the cutoff date.
        Calendar calendar = Calendar.getInstance();
        // The cutoff is exactly seven days before now, keeping the current time of day, so the
        // earliest day may be only partly covered.
        calendar.add(Calendar.DATE, -7);
        List<TimerSession> timerSessions = timerSessionDao.queryBuilder().
                where(TimerSessionDao.Properties.EndTime.gt(calendar.getTime())).
                orderAsc(TimerSessionDao.Properties.EndTime).list();
        // Each day-of-month number gets one bar whose height is the summed minutes of sessions
        // that started on that day of month.
        for (int day : lastSevenDays) {
            int daySessionLength = handleDeriveDaySessionLength(day, timerSessions);
            barEntries.add(new BarEntry(day, daySessionLength));
            totalMinutesWorked += daySessionLength;
        }
        // Display the hours worked.
        int hoursWorked = totalMinutesWorked / 60;
        // Example: 135 minutes gives 2 hours and 15 remaining minutes, shown as "2 Hours 15
        // Minutes".
        int remainderMinutes = totalMinutesWorked % 60;
        if (hoursWorked == 1 && totalhourseWorkedTextView != null) {
            totalhourseWorkedTextView.setText(String.format(Locale.getDefault(), "%d Hours %d Minutes", hoursWorked, remainderMinutes));
        } else if (totalhourseWorkedTextView != null) {
            totalhourseWorkedTextView.setText(String.format(Locale.getDefault(), "%d Hours %d Minutes", hoursWorked, remainderMinutes));
        }
        // Return Data
        return barEntries;
    }

    /**
     * Sets today's calendar to the given day of month in the current month and maps the resulting
     * weekday through DateTimeUtils.
     */
    private DaysOfWeek handleDetermineDayOfWeeek(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        // Get the Day of Week.
        return DateTimeUtils.getDayofWeekEnum(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Matches sessions on day of month alone, comparing each session's start time with the day, so
     * month and year are not checked. Minutes are added up in a long and then cast to int.
     */
    private int handleDeriveDaySessionLength(int day, List<TimerSession> timerSessions) {
        long sessionLength = 0;
        for (TimerSession sessionTimer : timerSessions) {
            Calendar timerCal = Calendar.getInstance();
            timerCal.setTime(sessionTimer.getStartTime());
            if (timerCal.get(Calendar.DATE ) == day) {
                sessionLength += sessionTimer.getSessionLengthMinutes();
            }
        }
        return (int) sessionLength;
    }

    /**
     * Registering in onStart and unregistering in onStop means task events only reach the fragment
     * while it is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            Log.e(TAG, "onStart: initialize Event Bus " + e);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Looks up every view, creates the click listeners and adapters, and fetches the DAOs from the
     * application object, which must be an ApplicationContext.
     */
    private void handleInitializeResources(View view) {
        todayTasksRecyclerView = view.findViewById(R.id.todays_events_recycler_view);
        projectsListsRecyclerView = view.findViewById(R.id.projects_and_lists_recycler_view);
        overdueRecyclerView = view.findViewById(R.id.overdue_events_recycler_view);
        viewMoreTasks = view.findViewById(R.id.today_tasks_see_more);
        todayTasksNoDataLayout = view.findViewById(R.id.today_tasks_no_data_layout);
        overdueTasksNoDataLayout = view.findViewById(R.id.overdue_tasks_no_data_layout);
        setPlanButton = view.findViewById(R.id.set_daily_plan_button);
        barChart = view.findViewById(R.id.dashboard_line_chat);
        startTimerView = view.findViewById(R.id.main_start_timer_view);
        totalhourseWorkedTextView = view.findViewById(R.id.dashboard_hours_worked_average_text_view);
        percentageComparisonTextView = view.findViewById(R.id.percentage_hours_past_seven_days_view);
        onTodayTaskClickedListener = new OnTodayTaskClickedListener();
        onOverdueTaskClickedListener = new OnOverdueTaskClickedListener();
        // Determine if the Edu Cards Onboarding is complete or not.
        boolean isOnBoardingComplete = PlannerPreference.getUserCardOnBoardingComplete(getActivity());
        if (!isOnBoardingComplete) {
            // One placeholder card is added only while the card onboarding preference is unset.
            eduCards.add(new EduCard());
        }
        // Random Theme Color.
        randomTheme = ColorTool.getRandomDarkColor();
        // Initiate Dao Objects
        taskDao = ((ApplicationContext) getContext().getApplicationContext()).getTaskDao();
        userDao = ((ApplicationContext) getContext().getApplicationContext()).getUserDao();
        checklistDao = ((ApplicationContext) getContext().getApplicationContext()).getChecklistDao();
        // Tasks list
        taskList = new ArrayList<>();
        // Adapters
        todayAdapter = new DashboardTaskAdapter((AppCompatActivity) getActivity(), taskList, onTodayTaskClickedListener);
        overdueAdapter = new DashboardTaskAdapter((AppCompatActivity) getActivity(), overdueTaskList, onOverdueTaskClickedListener);
        projectsAndListsAdapter = new ProjectsAndListsAdapter(checklists, getActivity(), this);
        todayTasksRecyclerView.setAdapter(todayAdapter);
        todayTasksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        projectsListsRecyclerView.setAdapter(projectsAndListsAdapter);
        projectsListsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        overdueRecyclerView.setAdapter(overdueAdapter);
        overdueRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The three lists do not scroll on their own inside the dashboard's scrolling parent.
        todayTasksRecyclerView.setNestedScrollingEnabled(false);
        projectsListsRecyclerView.setNestedScrollingEnabled(false);
        overdueRecyclerView.setNestedScrollingEnabled(false);
        // Timer Session dao.
        timerSessionDao = ((ApplicationContext) getContext().getApplicationContext()).getTimerSessionDao();
        // Handle Start Timer Button Clicking.
        startTimerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a timer is already running, its task title from preferences reopens the timer
                // screen; otherwise a dialog asks which task to time.
                boolean isActiveTimerAlreadyRunning = PlannerPreference.getActiveTimerAlreayRunning(getContext());
                if (isActiveTimerAlreadyRunning) {
                    // Get the task that is currently running.
                    String taskTitle = PlannerPreference.getActiveTimerTaskTitlePref(getContext());
                    Intent startTimerIntent = new Intent(getContext(), TaskTimerActivity.class);
                    startTimerIntent.putExtra("task_title", taskTitle);
                    getContext().startActivity(startTimerIntent);
                } else {
                    // New Timer Session. No task is preset, so the task has no uuid (Task() makes one).
                    TaskListingSelectDialog taskListingSelectDialog = new TaskListingSelectDialog(getContext(),
                            (AppCompatActivity) getActivity(), new Task(null, null, 0, null, null, 0, null, null, null, null, false, false, false, false, false));
                    taskListingSelectDialog.show();
                }
            }
        });

        // See More Tasks Clicked.
        viewMoreTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate to Tasks List.
                Intent tasksNavigation = new Intent(getActivity(), MainProductivityDashboardActivity.class);
                // Index 1 asks the dashboard activity to open its tasks page.
                tasksNavigation.putExtra("dashboard_fragment_index_key", 1);
                startActivity(tasksNavigation);
            }
        });

        setPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate to Tasks List.
                Intent tasksNavigation = new Intent(getActivity(), MainProductivityDashboardActivity.class);
                tasksNavigation.putExtra("dashboard_fragment_index_key", 1);
                startActivity(tasksNavigation);
                // Unlike the "see more" link, this button also finishes the current activity.
                getActivity().finish();
            }
        });
    }

    /**
     * Only redraws the two task lists from the data they already hold; nothing is queried again
     * here.
     */
    @Subscribe
    public void onTaskEvent(TaskEvent taskEvent) {
        todayAdapter.notifyDataSetChanged();
        overdueAdapter.notifyDataSetChanged();
    }

    /**
     * Returns whole hours elapsed since first install, for example 90 minutes gives 1, and 0 when
     * the package lookup fails.
     */
    private static long getDaysSinceInstalled(Context context) {
        try {
            final long installedTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .firstInstallTime;

            return TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installedTime);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Appends every stored task list without clearing first, so it relies on being called once per
     * view creation.
     */
    private void populateChecklistsList() {
        // Load all checklists.
        List<TaskList> checklistsResult = checklistDao.loadAll();
        checklists.addAll(checklistsResult);
        projectsAndListsAdapter.notifyDataSetChanged();
    }

    /**
     * The limit of 2 is applied before the today filter, so the list holds only those of the two
     * earliest pending tasks that fall on today.
     */
    private void populateTaskList() {
        // Query Builder
        QueryBuilder queryBuilder = taskDao.queryBuilder();
        queryBuilder.where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.PENDING.name()));
        queryBuilder.orderAsc(TaskDao.Properties.TaskDate);
        queryBuilder.limit(2);
        // Add Tasks to the tasks List.
        List<Task> tasks = queryBuilder.list();
        for (Task t : tasks) {
            if (DateTimeUtils.isToday(t.getTaskDate())) {
                taskList.add(t);
            }
        }
        todayAdapter.notifyDataSetChanged();
        // Determine whether to show off EMPTY TASK LIST Data
        if (taskList.isEmpty()) {
            viewMoreTasks.setVisibility(View.GONE);
            todayTasksNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            viewMoreTasks.setVisibility(View.VISIBLE);
            todayTasksNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the three earliest pending tasks and keeps those dated before today. The clear step
     * lets the overdue click handler call it again to refresh.
     */
    private void populateOverdueTaskList() {
        // Drop previously loaded entries before reloading.
        overdueTaskList.clear();
        // Query Builder
        QueryBuilder queryBuilder = taskDao.queryBuilder();
        queryBuilder.where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.PENDING.name()));
        queryBuilder.orderAsc(TaskDao.Properties.TaskDate);
        queryBuilder.limit(3);
        // Add Tasks to the tasks List.
        List<Task> tasks = queryBuilder.list();
        for (Task t : tasks) {
            if (DateTimeUtils.isBeforeToday(t.getTaskDate())) {
                overdueTaskList.add(t);
            }
        }
        overdueAdapter.notifyDataSetChanged();
        if (overdueTaskList.isEmpty()) {
            overdueTasksNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            overdueTasksNoDataLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the task listing for the clicked task's list, passing the list uuid, title and task
     * uuid, plus the notification-action flag set to true.
     */
    public class OnTodayTaskClickedListener implements DashboardTaskAdapter.OnTaskClickedListener {

        @Override
        public void onTaskClicked(int position, CheckBox checkBox) {
            // Get reference task.
            Task task = taskList.get(position);
            // Navigate to the Tasks Listing.
            Intent itemClicked = new Intent(getContext(), TasksListActivity.class);
            itemClicked.putExtra("fcm_checklist_uuid", task.getChecklistUuid());
            itemClicked.putExtra("fcm_title_key", task.getTitle());
            itemClicked.putExtra("fcm_task_uuid_key", task.getUuid());
            itemClicked.putExtra("fcm_notification_action_intent", true);
            itemClicked.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The host activity is finished after the listing opens, so Back does not return to
            // this dashboard.
            startActivity(itemClicked);
            // Finish the Activity.
            getActivity().finish();
        }
    }

    /**
     * Clicking an overdue task marks it complete, saves it, shows a message with the username, and
     * reloads the overdue section.
     */
    public class OnOverdueTaskClickedListener implements DashboardTaskAdapter.OnTaskClickedListener {
        @Override
        public void onTaskClicked(int position, CheckBox checkBox) {
            String currentUserUuid = PlannerPreference.getCurrentUserUuid(getContext());
            // Needs a stored user for the uuid in preferences, because the loaded user is
            // dereferenced straight away.
            String username = userDao.load(currentUserUuid).getUsername();
            Task task = overdueTaskList.get(position);
            task.setCompletionStatus(CompletionStatus.COMPLETE.name());
            // Remove the Task and notify the changes to the adapter.
            overdueTaskList.remove(task);
            overdueAdapter.notifyDataSetChanged();
            // Save the changes.
            taskDao.save(task);
            // Display the task completed message.
            Snackbar.make(getActivity().findViewById(R.id.main_drawer_layout),
                    String.format(Locale.getDefault(), getResources().getString(R.string.general_task_completed), username),
                    Snackbar.LENGTH_LONG).show();
            // Reloading from the database can bring in another pending overdue task now that this
            // one is no longer pending, since the query is limited to 3.
            populateOverdueTaskList();
        }
    }

    @Override
    public void onProjectListClicked(int position, CardView cardView) {
        // The position indexes checklists, the list given to projectsAndListsAdapter; a null entry
        // does nothing.
        TaskList clickedChecklist = checklists.get(position);
        if (clickedChecklist != null) {
            Intent taskListings = new Intent(getActivity(), TasksListActivity.class);
            taskListings.putExtra("fcm_checklist_uuid", clickedChecklist.getUuid());
            taskListings.putExtra("fcm_title_key", clickedChecklist.getTitle());
            // Like the other navigation handlers, this starts the listing in a new task and
            // finishes the host activity.
            taskListings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(taskListings);
            getActivity().finish();
        }
    }
}
