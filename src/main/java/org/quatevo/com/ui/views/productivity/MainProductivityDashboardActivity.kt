/*
 * Runs a four-page productivity pager with a bottom navigation bar and three bottom sheets (timer,
 * task actions, task list editor), each with a shade view behind it. onCreate binds the views and
 * fills the timer presets. It hands clicks, text changes and sheet callbacks to listener objects
 * that hold this activity, then starts two subscription syncs and a tasks widget refresh. Between
 * onStart and onStop the activity is on EventBus: a TaskItemEvent opens the actions sheet, a
 * TaskSelectedEvent shows an undo snackbar, and a HideBottomSheetsEvent closes every sheet.
 * Opening a sheet posts ReadyEvent(false) and closing them posts ReadyEvent(true).
 */
package org.quatevo.com.ui.views.productivity

import app.ui.listeners.ActionClickListener
import app.adapters.TaskActionListener
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners2.DispatchClickListener
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.tasks.list.TimeEntryAdapter
import event.HideBottomSheetsEvent
import app.event.ReadyEvent
import app.event.TaskItemEvent
import app.event.TaskSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.view.WindowInsetsControllerCompat
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import app.productivity.listeners.DashboardHourWatcher
import app.productivity.listeners.DashboardMinuteWatcher
import app.productivity.listeners.DashboardNavigationListener
import app.productivity.listeners.DashboardPageChangeListener
import app.productivity.listeners.DashboardStartTimerClickListener
import app.productivity.listeners.DashboardTaskActionClickListener
import app.productivity.listeners.DashboardTaskActionSheetCallback
import app.productivity.listeners.DashboardTaskListSheetCallback
import app.productivity.listeners.DashboardTimerClickListener
import app.productivity.listeners.DashboardTimerListener
import app.productivity.listeners.DashboardTimerSheetCallback
import app.productivity.listeners.KeyboardLayoutListener
import app.productivity.listeners.TaskCompleteListener
import app.productivity.listeners.TaskListSaveListener
import app.productivity.listeners.TimeEditTextsUpdater
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.widgets.tasks.TasksWidgetProvider
import app.finance.ui3.EditPagerAdapter
import app.reminder.ReminderScheduler
import app.database.reminders.TaskReminder
import schedule.Time
import app.sync.InAppPurchaseSync
import app.sync.MonthlySubscriptionSync
import tabs.TabFragmentList
import app.db.task.Task
import app.db.task.TaskList
import app.auth.ThemeHelper
import app.util.DateUtils

/**
 * Implements TabFragmentList, which openTaskListEditor overrides. Every lateinit field is set in
 * onCreate, and reading one earlier throws UninitializedPropertyAccessException. The listener
 * objects receive this activity, so the public fields below are the state they share with it.
 */
class MainProductivityDashboardActivity : ActivityHolder(), TabFragmentList {
    lateinit var view: View
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var viewPager: ViewPager2
    lateinit var timerBottomSheetView: View
    lateinit var taskListBottomSheetView: View
    lateinit var keyboardAdjustView: View
    lateinit var tasklistKeyboardAdjustView: View
    lateinit var setTimerBottomSheetCoverView: View
    lateinit var taskActionsBottomSheetCoverView: View
    lateinit var taskListBottomSheetCoverView: View
    lateinit var hourEditText: EditText
    lateinit var minuteEditText: EditText
    lateinit var secondEditText: EditText
    lateinit var timeSamplesRecyclerView: RecyclerView
    lateinit var startTimerButton: MaterialButton
    lateinit var closeTimerBottomSheetIcon: ImageView
    lateinit var timerBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var taskActionBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var taskListBottomSheetBehavior: BottomSheetBehavior<View>

    lateinit var tasksBottomSheetView: View
    lateinit var submitTaskListButton: MaterialButton
    lateinit var tasksCloseBottomSheetIcon: ImageView
    lateinit var taskListCloseActionView: ImageView

    @JvmField var currentTask: Task? = null
    /**
     * Set by openTaskListEditor and never null after it runs. Passing null creates a new list with
     * a random UUID.
     */
    var currentTaskList: TaskList? = null
    /**
     * Mirrors the isEdit flag of the last openTaskListEditor call, so the save path can tell an
     * edit from a new list.
     */
    var isEditingTaskList = false
    var taskListJson: String? = null
    lateinit var taskSetTimerBottomSheetAction: View
    lateinit var taskSetStatusBottomSheetAction: View
    lateinit var taskDeleteBottomSheetAction: View
    lateinit var taskEditBottomSheetAction: View
    lateinit var taskBottomSheetTitleTextView: TextView
    lateinit var taskListBottomSheetTitleTextView: TextView
    lateinit var taskStatusTextView: TextView
    lateinit var taskCreatedTime: TextView
    lateinit var taskDueDateTextView: TextView
    lateinit var objectMapper: ObjectMapper
    lateinit var tasklistNameEditText: EditText

    companion object {
        /**
         * The tasks page. It is the fallback for both page-index intent extras.
         */
        const val INITIAL_PAGE_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is chosen and applied before setContentView, because setTheme only affects
        // views inflated after it is called.
        val currentTheme: Int
        if (!ThemeHelper.NightModeChecker.isNightMode(this)) {
            currentTheme = R.style.Theme_QuateVo
        } else {
            currentTheme = R.style.Theme_QuateVo_Dark
        }
        setTheme(currentTheme)
        y_2.u(applicationContext)


        setContentView(R.layout.main_productivity_dashboard_view)
        viewPager = findViewById(R.id.main_activity_view_pager)
        bottomNavigationView = findViewById(R.id.bottom_nav_view)
        view = findViewById(R.id.main_productivity_view)
        timeSamplesRecyclerView = findViewById(R.id.time_samples_recycler_view)
        taskActionsBottomSheetCoverView = findViewById(R.id.task_actions_bottom_sheet_shade_view)
        setTimerBottomSheetCoverView = findViewById(R.id.set_timer_bottom_sheet_shade_view)
        taskListBottomSheetCoverView = findViewById(R.id.task_list_bottom_sheet_shade_view)
        tasksBottomSheetView = findViewById(R.id.task_actions_bottom_sheet)
        timerBottomSheetView = findViewById(R.id.set_timer_bottom_sheet)
        keyboardAdjustView = findViewById(R.id.keyboard_adjust_view)
        tasklistKeyboardAdjustView = findViewById(R.id.tasklist_keyboard_adjust_view)
        taskListBottomSheetView = findViewById(R.id.new_task_list_bottom_sheet)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior, so each sheet must sit in a CoordinatorLayout in the
        // layout.
        timerBottomSheetBehavior = BottomSheetBehavior.from(timerBottomSheetView)
        taskListBottomSheetBehavior = BottomSheetBehavior.from(taskListBottomSheetView)
        hourEditText = findViewById(R.id.hour_edit_text)
        minuteEditText = findViewById(R.id.minute_edit_text)
        secondEditText = findViewById(R.id.second_edit_text)
        tasklistNameEditText = findViewById(R.id.task_list_edit_text)
        taskListCloseActionView = findViewById(R.id.close_task_list_bottom_sheet)
        submitTaskListButton = findViewById(R.id.save_task_list_button)
        closeTimerBottomSheetIcon = findViewById(R.id.close_timer_bottom_sheet)
        startTimerButton = findViewById(R.id.start_timer_button)
        taskActionBottomSheetBehavior = BottomSheetBehavior.from(tasksBottomSheetView)
        tasksCloseBottomSheetIcon = findViewById(R.id.close_bottom_sheet)
        taskListBottomSheetTitleTextView =
            findViewById(R.id.task_list_title_text_view)
        taskSetStatusBottomSheetAction = findViewById(R.id.action_mark_done)
        taskStatusTextView = findViewById(R.id.task_status_text_view)
        taskBottomSheetTitleTextView =
            findViewById(R.id.task_title_text_view)
        taskDueDateTextView = findViewById(R.id.due_date_text_view)
        taskSetTimerBottomSheetAction = findViewById(R.id.action_start_timer)
        taskEditBottomSheetAction = findViewById(R.id.action_edit_task)
        taskDeleteBottomSheetAction = findViewById(R.id.action_delete_task)
        taskCreatedTime = findViewById(R.id.created_time)

        // The same list instance goes to both TimeEntryAdapter and TimeEditTextsUpdater, so both
        // see the same five presets in the same order.
        val timeSamples = listOf(
            Time(0, 10), Time(0, 30), Time(0, 45),
            Time(1, 0), Time(1, 30)
        )
        val timeEditTextsUpdater = TimeEditTextsUpdater(timeSamples, this)
        val timeEntryAdapter =
            TimeEntryAdapter(applicationContext, timeSamples, timeEditTextsUpdater)
        timeSamplesRecyclerView.setAdapter(timeEntryAdapter)


        // Lays the presets out in one horizontal row, not reversed.
        timeSamplesRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))

        // This extra uses the key "task_fragment_index" and goes to the pager adapter. onStart
        // reads a different key, "dashboard_fragment_index_key", to pick the visible page.
        val fragmentIndex = intent.getIntExtra("task_fragment_index", INITIAL_PAGE_INDEX)
        val adapter =
            EditPagerAdapter(this, fragmentIndex, getSupportFragmentManager(), getLifecycle(), this)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(DashboardPageChangeListener(this))
        objectMapper = ObjectMapper()
        // The listener classes take an int code alongside the activity. The same class is reused
        // with different codes, for example code 1 here on a shade and code 0 on a navigation item
        // further down.
        taskActionsBottomSheetCoverView.setOnClickListener(DashboardTaskActionClickListener(this, 1))
        // Every sheet starts hidden. Each open path sets its views VISIBLE and then sets the state
        // to STATE_EXPANDED.
        taskActionBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        taskActionBottomSheetBehavior.addBottomSheetCallback(DashboardTaskActionSheetCallback(this))
        timerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        // LengthFilter(2) caps each time field at two characters, so typing 1, 2, 3 leaves "12".
        // The seconds field gets this filter but no text watcher.
        minuteEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2)))
        hourEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2)))
        secondEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2)))
        hourEditText.addTextChangedListener(DashboardHourWatcher(this))
        minuteEditText.addTextChangedListener(DashboardMinuteWatcher(this))
        timerBottomSheetBehavior.addBottomSheetCallback(DashboardTimerSheetCallback(this))
        // The start button and the task list shade share DashboardStartTimerClickListener and
        // differ only by code (0 here, 1 for the shade).
        startTimerButton.setOnClickListener(DashboardStartTimerClickListener(this, 0))
        closeTimerBottomSheetIcon.setOnClickListener(DashboardTimerListener(this, 1))
        setTimerBottomSheetCoverView.setOnClickListener(DashboardTimerClickListener(this, 1))
        taskListBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        taskListBottomSheetBehavior.addBottomSheetCallback(DashboardTaskListSheetCallback(this))
        submitTaskListButton.setOnClickListener(TaskListSaveListener(this, 1))
        taskListCloseActionView.setOnClickListener(DashboardNavigationListener(this, 2))
        taskListBottomSheetCoverView.setOnClickListener(DashboardStartTimerClickListener(this, 1))

        // Each navigation item's view gets its own click listener, rather than a single
        // item-selected listener on the navigation view.
        val notesItem: View = bottomNavigationView.findViewById(R.id.action_productivity_notes)
        val tasksItem: View  = bottomNavigationView.findViewById(R.id.action_productivity_tasks)
        val calendarItem: View = bottomNavigationView.findViewById(R.id.action_productivity_calendar)
        val titleItem: View =  bottomNavigationView.findViewById(R.id.action_productivity_summary)

        tasksItem.setOnClickListener(DashboardTimerClickListener(this, 0))
        calendarItem.setOnClickListener(DashboardTaskActionClickListener(this, 0))
        notesItem.setOnClickListener(TaskListSaveListener(this, 0))
        titleItem.setOnClickListener(DashboardNavigationListener(this, 1))
        // The global layout listener runs on every layout pass of the root view, including the
        // relayout that follows the soft keyboard opening or closing.
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(KeyboardLayoutListener(this))
        val window = window
        val insetsViewHost = getWindow().getDecorView()
        val sdkInt = Build.VERSION.SDK_INT
        // All three branches build the controller the same way from the window and its decor view.
        val insetsController: WindowInsetsControllerCompat =
            if (sdkInt >= Build.VERSION_CODES.R) WindowInsetsControllerCompat(window, insetsViewHost)
            else if (sdkInt >= Build.VERSION_CODES.O) WindowInsetsControllerCompat(window, insetsViewHost)
            else WindowInsetsControllerCompat(window, insetsViewHost)
        // In the light theme the status bar icons are switched to dark for contrast. In night mode
        // the appearance is left as it was.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            insetsController.setAppearanceLightStatusBars(true)
        }
        // Both syncs run on the application's shared executor and get a weak reference to the
        // application context rather than the activity. The order in which they finish is not
        // fixed.
        val executorService: ExecutorService =
            (getApplicationContext() as ApplicationContext).getExecutorService()
        val weakReference = WeakReference<Context>(getApplicationContext())
        val monthlySubscriptionSync = MonthlySubscriptionSync(weakReference)
        (executorService as ThreadPoolExecutor).execute(monthlySubscriptionSync)
        val executorService2: ExecutorService =
            (getApplicationContext() as ApplicationContext).getExecutorService()
        val weakReference2 = WeakReference<Context>(getApplicationContext())
        val inAppPurchaseSync = InAppPurchaseSync(weakReference2)
        (executorService2 as ThreadPoolExecutor).execute(inAppPurchaseSync)

        // Sends APPWIDGET_UPDATE with every id placed for TasksWidgetProvider, so each tasks
        // widget redraws whenever this activity is created. With no widgets placed, ids is an
        // empty array.
        val intent = Intent(getApplicationContext(), TasksWidgetProvider::class.java)
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
        val ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(ComponentName(getApplicationContext(), TasksWidgetProvider::class.java))
        intent.putExtra("appWidgetIds", ids)
        applicationContext.sendBroadcast(intent)

    }

    /**
     * Back steps down one page at a time (3 to 2, 2 to 1, 1 to 0) and keeps the navigation
     * selection in step. Open sheets are only checked on page 0. For example, back on page 2 with
     * a sheet open goes to page 1 and leaves the sheet open.
     */
    override fun onBackPressed() {
        val currentFragment = viewPager.currentItem
        if (currentFragment == 1) { // calendar Fragment
            bottomNavigationView.setSelectedItemId(R.id.action_productivity_tasks)
            viewPager.setCurrentItem(0)
            return
        }
        if (currentFragment == 2) { // notes Fragment
            bottomNavigationView.setSelectedItemId(R.id.action_productivity_calendar)
            viewPager.setCurrentItem(1)
            return
        }
        if (currentFragment == 3) { // summary Fragment
            viewPager.setCurrentItem(2)
            bottomNavigationView.setSelectedItemId(R.id.action_productivity_notes)
            return
        }
        // Only STATE_EXPANDED counts, so a collapsed or settling sheet does not stop the exit.
        // Unlike hideBottomSheetsEvent, this branch changes neither shade visibility nor
        // ReadyEvent.
        if ((timerBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) || (taskListBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) || (taskActionBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)) {
            timerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            taskListBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            taskActionBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            return
        }
        // On page 0 with no sheet expanded, back opens DashboardActivity and finishes this one
        // instead of the default back handling.
        startActivity(
            Intent(
                applicationContext,
                DashboardActivity::class.java
            )
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewPager is already bound here, so reading it after super.onDestroy is fine. The
        // preference file and key match those written in onStop.
        val fragmentIndex = viewPager.currentItem
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putInt("dashboard_last_fragment_pref", fragmentIndex).apply()
    }


    override fun onStart() {
        super.onStart()
        // EventBus throws if this subscriber is already registered or has no @Subscribe methods.
        // The exception is printed and onStart carries on.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This extra is read on every start, so coming back from the background re-applies the
        // page from the launch intent. For example, extra 2 selects page 2 on each onStart. Values
        // outside 1 to 3, such as 5, fall through to the tasks page.
        val fragmentIndex = intent.getIntExtra("dashboard_fragment_index_key", INITIAL_PAGE_INDEX)
        if (fragmentIndex != INITIAL_PAGE_INDEX) {
            if (fragmentIndex == 1) { // calendar fragment
                bottomNavigationView.setSelectedItemId(R.id.action_productivity_calendar)
                viewPager.setCurrentItem(1)
                return
            }
            if (fragmentIndex == 2) { // notes fragment
                viewPager.setCurrentItem(2)
                bottomNavigationView.setSelectedItemId(R.id.action_productivity_notes)
                return
            }
            if (fragmentIndex == 3) { // summary fragment
                bottomNavigationView.setSelectedItemId(R.id.action_productivity_summary)
                viewPager.setCurrentItem(3)
                return
            }
            bottomNavigationView.setSelectedItemId(R.id.action_productivity_tasks)
        } else {
            bottomNavigationView.setSelectedItemId(R.id.action_productivity_tasks)
        }
        viewPager.setCurrentItem(INITIAL_PAGE_INDEX) // tasks fragment
    }

    override fun onStop() {
        super.onStop()
        val lastFragmentPosition = viewPager.currentItem
        // Same preference key as onDestroy. The later write wins, and both store the current pager
        // position.
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putInt("dashboard_last_fragment_pref", lastFragmentPosition).apply()
        // Pairs with the register call in onStart, so events stop reaching this activity while it
        // is not visible.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Prepares and expands the task list sheet. With isEdit true and a list given, the title,
     * button text and name field are filled from that list. With isEdit false, those three are
     * left as they were.
     */
    override fun openTaskListEditor(isEdit: Boolean, task: TaskList?) {
        isEditingTaskList = isEdit
        if (isEdit && task != null) {
            taskListBottomSheetTitleTextView.setText(
                resources.getString(
                    R.string.edit_taskname_label
                )
            )
            submitTaskListButton.setText(resources.getString(R.string.save_task_list))
            tasklistNameEditText.setHint(task.title)
            tasklistNameEditText.setText(task.title)
            currentTaskList = task
        }
        // Runs after the edit branch whatever isEdit is. A given list is kept; null produces a new
        // TaskList with a random UUID and the other four fields null.
        currentTaskList = task ?: TaskList(UUID.randomUUID().toString(), null, null, null, null)
        taskListBottomSheetCoverView.setVisibility(View.VISIBLE)
        taskListBottomSheetView.setVisibility(View.VISIBLE)
        taskListBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Posted once the sheet is expanded. hideBottomSheetsEvent later posts ReadyEvent(true) to
        // match.
        EventBus.getDefault().post(ReadyEvent(false))
    }


    /**
     * EventBus's default thread mode delivers on the posting thread, so these view updates need
     * the event posted from the main thread. A null item is ignored.
     */
    @Subscribe
    fun taskShowActionsBottomSheetEvent(taskItemEvent: TaskItemEvent) {
        val task = taskItemEvent.item
        if (task != null) {
            taskActionsBottomSheetCoverView.setVisibility(View.VISIBLE)
            tasksBottomSheetView.setVisibility(View.VISIBLE)
            taskActionBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            EventBus.getDefault().post(ReadyEvent(false))
            currentTask = task
            // Produces an abbreviated month, two-digit day and four-digit year in the device
            // locale. It is used only when the task is not due today.
            val sdfFormatterDate: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            // The status captured when the sheet opens is the one handed to TaskCompleteListener,
            // even if the task changes while the sheet is open.
            val repeatRule = task.completionStatus
            // Every click listener on the sheet is rebuilt each time a task opens it, so each
            // action works on the task currently shown.
            tasksCloseBottomSheetIcon.setOnClickListener(
                DashboardNavigationListener(
                    this,
                    0
                )
            )
            // Completion status is read from the status text starting with "COMPLETE".
            val statusText: String =
                if (repeatRule.startsWith("COMPLETE", true)) getString(
                    R.string.status_completed
                ) else getString(R.string.status_pending)
            taskStatusTextView.setText(statusText)
            taskBottomSheetTitleTextView.setText(task.title)
            // A task dated today shows its end time through DateUtils.formatTimeAmPm. Any other
            // day shows the taskDate formatted above.
            if (DateUtils.isSameDay(task.taskDate, Date())) {
                val dueOnLabel = getString(R.string.due_on_text)
                val dueTime = DateUtils.formatTimeAmPm(task.endTime)
                // Three parts joined by spaces: the due label, the "on" string, then the time.
                taskDueDateTextView.setText(String.format(Locale.getDefault(), "%s %s %s", dueOnLabel,  getString(R.string.on), dueTime))
            } else {
                taskDueDateTextView.setText(
                    String.format(
                        Locale.getDefault(),
                        "%s %s", getString(R.string.due_on_text), sdfFormatterDate.format(task.taskDate)
                    )
                )
            }
            // The "created" line is also taken from taskDate, here in dd/MM/yyyy form.
            val startDateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            taskCreatedTime.setText(String.format(Locale.getDefault(),"%s %s", getString(R.string.startdate_label), startDateFormatter.format(task.taskDate)))
            taskSetStatusBottomSheetAction.setOnClickListener(
                TaskCompleteListener(
                    this,
                    repeatRule,
                    task
                )
            )
            taskSetTimerBottomSheetAction.setOnClickListener(DashboardTimerListener(this, 0))
            taskEditBottomSheetAction.setOnClickListener(
                ActionClickListener(
                    this,
                    task,
                    2
                )
            )
            // The delete action gets the root view along with the task and this activity.
            taskDeleteBottomSheetAction.setOnClickListener(
                TaskActionListener(
                    view,
                    task,
                    this
                )
            )
        }
    }


    /**
     * The annotation only suppresses the RestrictedApi lint warning. The reminders are looked up
     * through the application's TaskReminderDao.
     */
    @SuppressLint("RestrictedApi")
    fun resetTaskReminder(task: Task) {
        val queryBuilder =
            (getApplicationContext() as ApplicationContext).getTaskReminderDao().queryBuilder()
        // The uuid match is the only condition.
        queryBuilder.where(TaskReminderDao.Properties.TaskUuid.eq(task.uuid))
        // If no reminder matches the task's uuid, the method returns and nothing is rescheduled.
        // When several match, only the first in the returned list is used.
        val list = queryBuilder.list()
        if (list.isEmpty()) {
            return
        }

        val taskReminderObject = list[0] as TaskReminder?
        val taskReminder =
            taskReminderObject ?: return

        // The existing reminder is marked sent before the new one is scheduled from startTime.
        ReminderScheduler.markReminderSent(
            taskReminder.id,
            getApplicationContext()
        )
        val reminderDate = task.startTime
        // The new reminder is built by the scheduler for this task and scheduled through the
        // application context.
        val reminderScheduler = ReminderScheduler(task, 6)
        val scheduledReminder = reminderScheduler.createReminder(reminderDate)
        ReminderScheduler.scheduleReminder(
            applicationContext,
            scheduledReminder
        )
    }

    /**
     * Shows an undo snackbar on the root view for a long duration. The undo action gets the
     * deleted task, this activity, an intent targeting this activity class, and code 1. A null
     * item shows nothing.
     */
    @Subscribe
    fun taskUndoDeleteActionEvent(taskSelectedEvent: TaskSelectedEvent) {
        val intent = Intent(this, MainProductivityDashboardActivity::class.java)
        val task = taskSelectedEvent.item
        if (task != null) {
            val snackbar =
                Snackbar.make(
                    view,
                    view.getResources().getText(R.string.deleted_task_label),
                    Snackbar.LENGTH_LONG
                )
            val actionLabel = getResources().getString(R.string.undo_param_label)
            snackbar.setAction(
                actionLabel, DispatchClickListener(
                    task,
                    this,
                    intent,
                    1
                )
            )
            snackbar.show()
        }
    }

    @Subscribe
    fun hideBottomSheetsEvent(hideBottomSheetsEvent: HideBottomSheetsEvent) {
        // The keyboard is dismissed first, while the focused field is still on screen and its
        // window token is available.
        hideKeyboard()
        // All three shades and sheets are hidden whichever one was open.
        setTimerBottomSheetCoverView.setVisibility(View.GONE)
        taskActionsBottomSheetCoverView.setVisibility(View.GONE)
        taskListBottomSheetCoverView.setVisibility(View.GONE)
        // The behaviour states go to hidden before the views are set GONE. The open paths reverse
        // this, setting views VISIBLE and then expanding.
        timerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        taskActionBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        taskListBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        timerBottomSheetView.setVisibility(View.GONE)
        tasksBottomSheetView.setVisibility(View.GONE)
        taskListBottomSheetView.setVisibility(View.GONE)
        // Pairs with the ReadyEvent(false) posted when a sheet opens.
        EventBus.getDefault().post(ReadyEvent(true))
    }

    fun hideKeyboard() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden
        // through the focused view's window token, so with nothing focused the call is skipped.
        val inputMethodManager = getSystemService("input_method") as InputMethodManager
        val currentFocus: View? = getCurrentFocus()
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
        }
    }
}
