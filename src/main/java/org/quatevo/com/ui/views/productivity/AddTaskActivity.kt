/*
 * Runs the screen that creates a new task or edits a stored one, keeping every value in the
 * companion-level TransactionDraft taskViewModel instead of in the activity. onCreate copies the
 * launching intent's extras into the draft: the origin string goes into the title and the
 * checklist uuid into the description. When a task uuid is given, onCreate loads that task through
 * taskDao. It then fills the form, wires the listeners and chooses or creates a checklist. Date
 * and time picks arrive as EventBus events, which the two @Subscribe handlers write into the draft
 * and show in the labels. Registration happens in onStart and unregistration in onStop, so events
 * are only received while the screen is started. onBackPressed uses the stored origin string to
 * choose which screen to open next.
 */
package org.quatevo.com.ui.views.productivity

import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import draft.TransactionDraft
import androidx.appcompat.app.AppCompatActivity as d_2
import app.event.CalendarEvent
import app.event.TaskTimeSelectedEvent
import androidx.core.view.WindowInsetsControllerCompat
import app.productivity.listeners.AddTaskClickListener
import app.productivity.listeners.AddTaskDateClickListener
import app.productivity.listeners.AddTaskFocusListener
import app.productivity.listeners.AddTaskNameClickListener
import app.productivity.listeners.AddTaskRecurringClickListener
import app.productivity.listeners.AddTaskUrgencyClickListener
import app.productivity.listeners.TaskActionClickListener
import app.productivity.listeners.TaskTitleWatcher
import app.productivity.listeners.TaskTitleWatcher2
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import app.db.task.Task
import app.db.task.TaskList
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * The class holds no task state of its own; the view fields are only handles, and everything the
 * listeners and handlers change lives in the shared taskViewModel draft.
 */
@SuppressLint("NotifyDataSetChanged")
class AddTaskActivity : d_2() {
    /**
     * Every view field is lateinit and assigned by findViewById in onCreate after setContentView,
     * so reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var submitTaskButton: TextView
    lateinit var closeView: ImageView
    lateinit var titleLabelTextView: TextView
    lateinit var taskNameEditText: AutoCompleteTextView
    lateinit var fromTextView: TextView
    lateinit var toTextView: TextView
    lateinit var notesEditText: EditText
    lateinit var showChecklistActionView: View
    lateinit var deadlineView: View
    lateinit var taskDateTextView: TextView
    lateinit var checklistSelectTextView: TextView
    lateinit var recurringTaskSwitch: View
    lateinit var taskUrgentChip: View
    lateinit var taskImportantChip: ImageView
    lateinit var taskNotUrgentChip: View
    lateinit var repeatTextView: TextView
    lateinit var repeatImageView: ImageView
    lateinit var urgentTextView: TextView
    lateinit var notUrgentTextView: TextView
    lateinit var toTimeHolder: View
    lateinit var fromTimeHolder: View
    lateinit var taskListHolder: View
    lateinit var taskListActionImage: ImageView

    /**
     * EventBus calls this for each CalendarEvent posted while the activity is registered, and it
     * writes to views. A null time keeps the previous start date, but the date label still
     * refreshes and both times are still re-dated.
     */
    @Subscribe
    fun handleUpdateNewDateSelected(selectedDateEvent: CalendarEvent) {
        val selectedDate = selectedDateEvent.time
        val viewModel = taskViewModel

        if (selectedDate != null) {
            viewModel.setStartDate(selectedDate)
        }

        // The label is rebuilt from the draft's start date, not from the event, so it matches what
        // the draft holds even when the event carried no time.
        taskDateTextView.text = String.format(resources.configuration.locale, "%s", TransactionDraft.dateFormat.format(viewModel.getStartDate().time))

        val taskStartTime = viewModel.getTaskStartTime()
        val taskEndTime = viewModel.getTaskEndTime()

        // Start and end times move to the day after the selected date
        taskStartTime.set(Calendar.YEAR, viewModel.getStartDate().get(Calendar.YEAR))
        taskStartTime.set(Calendar.MONTH, viewModel.getStartDate().get(Calendar.MONTH))
        // The field-by-field sets keep each time's hour and minute and only change its date.
        // Calendar is lenient by default, so on day 31 of a 31-day month the day becomes 32, which
        // rolls over to the 1st of the next month.
        taskStartTime.set(Calendar.DAY_OF_MONTH, viewModel.getStartDate().get(Calendar.DAY_OF_MONTH) + 1)

        taskEndTime.set(Calendar.YEAR, viewModel.getStartDate().get(Calendar.YEAR))
        taskEndTime.set(Calendar.MONTH, viewModel.getStartDate().get(Calendar.MONTH))
        taskEndTime.set(Calendar.DAY_OF_MONTH, viewModel.getStartDate().get(Calendar.DAY_OF_MONTH) + 1)
    }

    /**
     * The isTaskStartTime flag decides which end of the time range the picked time updates.
     */
    @Subscribe
    fun handleUpdateNewTimeSelected(timeSelectedEvent: TaskTimeSelectedEvent) {
        val isUpdateStartTime = timeSelectedEvent.isTaskStartTime

        val selectedTime = timeSelectedEvent.selectedTime
        val viewModel = taskViewModel

        // isTaskStartTime is compared with true, so a null flag falls through to the end-time
        // branch just like false.
        if (isUpdateStartTime == true) {
            if (selectedTime != null) {
                viewModel.setTaskStartTime(selectedTime)
            }

            // Copying the start instant first gives the end time the start's date and hour, so
            // adding 60 minutes rolls over leniently. For example, 10:45 gives minute 105, which
            // is 11:45, and 23:30 becomes 00:30 on the next day.
            viewModel.getTaskEndTime().setTimeInMillis(viewModel.getTaskStartTime().timeInMillis)

            // The end time defaults to one hour after the start time
            viewModel.getTaskEndTime().set(Calendar.MINUTE, viewModel.getTaskStartTime().get(Calendar.MINUTE) + 60)

            // The "h:mma" pattern gives text such as "9:05PM", which is lowercased to "9:05pm".
            val time = SimpleDateFormat("h:mma", Locale.getDefault()).format(viewModel.getTaskStartTime().time)

            fromTextView.text = time.lowercase(Locale.getDefault())
        } else if (selectedTime != null) {
            viewModel.setTaskEndTime(selectedTime)
        }

        // The end label is refreshed after both branches, because choosing a start time also moves
        // the end time.
        val time = SimpleDateFormat("h:mma", Locale.getDefault()).format(
            viewModel.getTaskEndTime().time
        )

        toTextView.text = time.lowercase(Locale.getDefault())
    }

    /**
     * Reads the isUrgent and important flags of the draft's current task and restyles the chips
     * from them. onStart runs this each time, so the chips match the draft after onCreate sets
     * defaults or loads a stored task.
     */
    fun updateChipStyles() {
        val viewModel = taskViewModel

        // Holds the text colour for the not-urgent label. Each branch picks the colour and it is
        // applied once below.
        val originalColorOne: Int

        // isUrgent decides which urgency chip is filled. Exactly one of the two chips gets the
        // filled background, and its text turns white.
        if (viewModel.getUniqueId().isUrgent) {
            taskUrgentChip.setBackgroundResource(R.drawable.fab_filled_bg)
            urgentTextView.setTextColor(resources.getColor(R.color.white))
            taskNotUrgentChip.setBackgroundResource(R.drawable.rounded_background)
            originalColorOne = resources.getColor(R.color.secondary_text_color_d)
        } else {
            taskUrgentChip.setBackgroundResource(R.drawable.rounded_background)
            urgentTextView.setTextColor(resources.getColor(R.color.secondary_text_color_d))
            taskNotUrgentChip.setBackgroundResource(R.drawable.fab_filled_bg)
            originalColorOne = resources.getColor(R.color.white)
        }

        notUrgentTextView.setTextColor(originalColorOne)

        // important picks the priority icon: set shows the not-important icon, clear shows the
        // important one.
        if (viewModel.getUniqueId().important) {
            taskImportantChip.setImageDrawable(
                ResourcesCompat.getDrawable(this.resources, R.drawable.ic_priority_not_important, null)
            )
        } else {
            taskImportantChip.setImageDrawable(
                ResourcesCompat.getDrawable(this.resources, R.drawable.ic_priority_important, null)
            )
        }
    }

    /**
     * super.onBackPressed runs first. After that, the origin string kept in the draft title,
     * compared ignoring case, decides the next screen. Most branches only build a dashboard intent
     * and share the start-and-finish at the end. The task list, note and main landing branches
     * start their own intent and return early.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val viewModel = taskViewModel

        val intent: Intent

        if (viewModel.getTitle().equals("dashboard_origin", true)) {
            intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

            // Index 0 selects the first dashboard fragment. For example, summary_origin passes 3
            // and dashboard_calendar_origin passes 1.
            intent.putExtra("dashboard_fragment_index_key", 0)
        } else if (viewModel.getTitle().equals("task_list_origin", true)) {
            intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

            intent.putExtra("dashboard_fragment_index_key", 0)

            // Only the task list origin adds a second index, so the dashboard can open its task
            // fragment as well.
            intent.putExtra("task_fragment_index", 1)

            this@AddTaskActivity.startActivity(intent)

            finish()

            return
        } else if (viewModel.getTitle().equals("summary_origin", true)) {
            intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

            intent.putExtra("dashboard_fragment_index_key", 3)
        } else if (viewModel.getTitle().equals("note_origin", true)) {
            // Returns to the note this task was started from. The note id comes from the launching
            // intent, with -1L if it is missing, and the checklist uuid comes from the draft
            // description.
            val noteId = this@AddTaskActivity.intent.getLongExtra("note_id_key", -1L)

            val noteUuid = viewModel.getDescription()

            val addNoteIntent =
                Intent(this@AddTaskActivity, AddNoteActivity::class.java)

            addNoteIntent.putExtra("fcm_checklist_uuid", noteUuid)
            addNoteIntent.putExtra("note_id_key", noteId)
            addNoteIntent.putExtra("create_task_origin", true)

            this@AddTaskActivity.startActivity(addNoteIntent)

            finish()

            return
        } else if (viewModel.getTitle().equals("main_landing_origin", true)) {
            // The main landing origin opens DashboardActivity with no extras.
            this@AddTaskActivity.startActivity(
                Intent(this@AddTaskActivity, DashboardActivity::class.java)
            )

            finish()

            return
        } else if (!viewModel.getTitle().equals("main_landing_origin", true)) {
            if (viewModel.getTitle().equals(
                    "dashboard_calendar_origin",
                    true
                )
            ) {
                intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

                intent.putExtra("dashboard_fragment_index_key", 1)
            } else {
                intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

                intent.putExtra("dashboard_fragment_index_key", 0)
            }
        } else {
            intent = Intent(this@AddTaskActivity, MainProductivityDashboardActivity::class.java)

            intent.putExtra("dashboard_fragment_index_key", 3)
        }

        this@AddTaskActivity.startActivity(intent)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeId: Int

        if (NightModeChecker.isNightMode(this@AddTaskActivity)) {
            themeId = R.style.AppTheme_Night
        } else {
            themeId = R.style.AppTheme_Day
        }

        // The theme is set before setContentView, so the inflated layout uses the day or night
        // style that matches the current mode.
        setTheme(themeId)

        y_2.u(applicationContext)

        setContentView(R.layout.activity_create_task)

        val launcherOriginFragment =
            this@AddTaskActivity.intent
                .getStringExtra("launcher_origin_activity")
        val fcmChecklistId = this@AddTaskActivity.intent.getStringExtra("task_checklist_key")
        val fcmTaskStartDate = this@AddTaskActivity.intent.getStringExtra("task_date_key")

        val viewModel = taskViewModel
        // The title stores the launch origin, which onBackPressed and the task-list highlight
        // below both read. The description stores the selected checklist uuid.
        viewModel.setTitle(launcherOriginFragment)
        viewModel.setDescription(fcmChecklistId)
        viewModel.getUniqueId().checklistUuid = fcmChecklistId

        // A date extra is parsed through DateUtils.parseDateTimeFallback. The result becomes both
        // the draft's start date and the task's taskDate.
        if (fcmTaskStartDate != null) {
            viewModel.getStartDate().setTime(DateUtils.parseDateTimeFallback(fcmTaskStartDate))
            viewModel.getUniqueId().taskDate=(viewModel.getStartDate().time)
        }

        val taskId = this@AddTaskActivity.intent.getStringExtra("task_uuid_key")

        // With a task uuid, the stored task replaces the draft's task. The recurring flag is set
        // to true and marks edit mode for the rest of onCreate. The task's own taskDate and
        // checklistUuid then override any date or checklist extras.
        if (taskId != null) {
            val applicationContext = applicationContext
            val taskInitData = (applicationContext as ApplicationContext).taskDao.load(taskId)

            if (taskInitData != null) {
                viewModel.setUniqueId(taskInitData)
                viewModel.setRecurring(true)
                viewModel.getStartDate().time=(taskInitData.taskDate)
                viewModel.setDescription(viewModel.getUniqueId().checklistUuid)
            }
        } else {
            viewModel.setRecurring(false)
            // A new task gets a random Int from Random().nextInt(), so its id can be any Int
            // value, negative ones included.
            viewModel.setUniqueId(Task(Random().nextInt()))
        }

        taskNameEditText = findViewById(R.id.task_name_edit_text)
        submitTaskButton = findViewById(R.id.save_task_button)
        titleLabelTextView = findViewById(R.id.task_create_title_text_view)
        fromTextView = findViewById(R.id.from_text_view)
        toTextView = findViewById(R.id.to_text_view)
        notesEditText = findViewById(R.id.dialog_task_notes_view)
        deadlineView = findViewById(R.id.deadline_view)
        taskDateTextView = findViewById(R.id.deadline_text_view)
        recurringTaskSwitch = findViewById(R.id.recurring_holder)
        taskUrgentChip = findViewById(R.id.urgent_holder)
        taskNotUrgentChip = findViewById(R.id.not_urgent_holder)
        repeatImageView = findViewById(R.id.repeat_image)
        taskImportantChip = findViewById(R.id.mark_as_important)
        repeatTextView = findViewById(R.id.repeat_text_view)
        urgentTextView = findViewById(R.id.urgent_text_view)
        notUrgentTextView = findViewById(R.id.not_urgent_text_view)
        closeView = findViewById(R.id.close_action_view)
        toTimeHolder = findViewById(R.id.to_time_holder)
        fromTimeHolder = findViewById(R.id.from_time_holder)
        taskListHolder = findViewById(R.id.task_list_holder)
        checklistSelectTextView = findViewById(R.id.active_task_list_text_view)
        taskListActionImage = findViewById(R.id.action_image)
        showChecklistActionView = findViewById(R.id.add_to_task_list_text_view)

        // The keywords string array becomes the autocomplete suggestion list for the task name
        // field.
        val queryContentList = resources.getStringArray(R.array.keywords)

        val cursorAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, queryContentList)
        viewModel.setActive(true)
        taskNameEditText.setAdapter(cursorAdapter)
        // In edit mode, the stored start and end times are formatted with formatTime12h into the
        // draft's category and note, shown in the from and to labels, and copied into the draft's
        // start and end Calendars.
        if (viewModel.isRecurring()) {
            titleLabelTextView.text = resources.getString(R.string.edit_task_title)

            val startCalendar = Calendar.getInstance()
            startCalendar.time = viewModel.getUniqueId().startTime
            viewModel.setCategory(DateUtils.formatTime12h(this@AddTaskActivity.applicationContext, startCalendar))

            val endCalendar = Calendar.getInstance()
            endCalendar.time = viewModel.getUniqueId().endTime
            viewModel.setNote(DateUtils.formatTime12h(this@AddTaskActivity.applicationContext, endCalendar))
            viewModel.getTaskStartTime().time = startCalendar.time
            viewModel.getTaskEndTime().time = endCalendar.time

            taskNameEditText.setText(viewModel.getUniqueId().title)
            submitTaskButton.text = resources.getString(R.string.submit_button_label_2)
            fromTextView.text = viewModel.getCategory()
            toTextView.text = viewModel.getNote()

            val taskNotes = viewModel.getUniqueId().notes

            // The notes field is shown only when the task's notes are non-empty.
            if (taskNotes != null && taskNotes.isNotEmpty()) {
                notesEditText.visibility = View.VISIBLE
                notesEditText.setText(viewModel.getUniqueId().notes)
            }
        } else {
            // The labels show now and now plus one hour, and the view model's start and end times
            // are set to the same.
            val currentDate = Calendar.getInstance().time

            fromTextView.text = DateUtils.formatTimeAmPm(currentDate)

            val calendarInstance = Calendar.getInstance()

            // Adding 60 minutes rolls over leniently, so 23:30 becomes 00:30 on the next day.
            calendarInstance.set(Calendar.MINUTE, calendarInstance.get(Calendar.MINUTE) + 60)

            val reminderTime = calendarInstance.time

            toTextView.text = DateUtils.formatTimeAmPm(reminderTime)
            viewModel.getTaskStartTime().time = currentDate
            viewModel.getTaskEndTime().time = reminderTime
            // New tasks start as both important and urgent, and updateChipStyles in onStart draws
            // the chips from these flags.
            viewModel.getUniqueId().important = true
            viewModel.getUniqueId().isUrgent = true
        }

        // isRecurringTask decides the repeat switch styling.
        if (viewModel.getUniqueId().isRecurringTask) {
            recurringTaskSwitch.setBackgroundResource(R.drawable.fab_filled_bg)
            repeatTextView.setTextColor(resources.getColor(R.color.white))
            repeatImageView.setColorFilter(resources.getColor(R.color.white))
            viewModel.getUniqueId().isRecurringTask = true

            val summaryLabel = resources.getString(R.string.task_label_summary_date)

            taskDateTextView.text = summaryLabel
        } else {
            viewModel.getUniqueId().isRecurringTask = false
            recurringTaskSwitch.setBackgroundResource(R.drawable.rounded_background)
            repeatTextView.setTextColor(resources.getColor(R.color.secondary_text_color_d))
            repeatImageView.setColorFilter(resources.getColor(R.color.secondary_text_color_d))
        }

        // Each listener is built with this activity and an integer that selects its case. The same
        // class can serve different views this way, for example AddTaskNameClickListener with 0 on
        // the name field and 1 on the to-time holder.
        taskNameEditText.onFocusChangeListener =
            AddTaskFocusListener(this@AddTaskActivity)
        taskNameEditText.setOnClickListener(AddTaskNameClickListener(this@AddTaskActivity, 0))
        taskNameEditText.addTextChangedListener(TaskTitleWatcher2())
        notesEditText.addTextChangedListener(TaskTitleWatcher())

        closeView.setOnClickListener(AddTaskDateClickListener(this@AddTaskActivity, 0))

        recurringTaskSwitch.setOnClickListener(AddTaskRecurringClickListener(this@AddTaskActivity, 0))
        taskImportantChip.setOnClickListener(AddTaskClickListener(this@AddTaskActivity, 1))
        submitTaskButton.setOnClickListener(TaskActionClickListener(this@AddTaskActivity, 1))
        fromTimeHolder.setOnClickListener(
            AddTaskUrgencyClickListener(
                this@AddTaskActivity,
                1
            )
        )
        toTimeHolder.setOnClickListener(AddTaskNameClickListener(this@AddTaskActivity, 1))
        deadlineView.setOnClickListener(AddTaskDateClickListener(this@AddTaskActivity, 1))

        // This is set after the task is loaded or the date extra is parsed, so the label shows the
        // final start date.
        taskDateTextView.text = TransactionDraft.dateFormat.format(viewModel.getStartDate().time)

        checklistSelectTextView.setOnClickListener(
            AddTaskRecurringClickListener(this@AddTaskActivity, 1)
        )

        showChecklistActionView.setOnClickListener(AddTaskClickListener(this@AddTaskActivity, 0))

        // A checklist uuid from the extras or from a loaded task is looked up, and its title is
        // shown only if that checklist exists. Without a uuid, a checklist is chosen or created
        // here and its uuid goes into the draft description.
        if (viewModel.getDescription() != null) {
            val applicationContext = applicationContext as ApplicationContext

            val checklistInitData =
                applicationContext.checklistDao.load(viewModel.getDescription())

            if (checklistInitData != null) {
                checklistSelectTextView.text = checklistInitData.title
            }
        } else {

            val applicationContext = applicationContext as ApplicationContext

            val checklistCount = applicationContext.checklistDao.count()

            // Without any checklist, a default one is created
            if (checklistCount < 1) {
                // The default checklist gets a random UUID, the general title string and today's
                // date in yyyy.MM.dd form. insertOrReplace then stores it, and it becomes the
                // selected checklist.
                val checklist =
                    TaskList(
                        UUID.randomUUID().toString(),
                        y_2.p(this@AddTaskActivity,
                            R.string.task_list_general_title
                        ),
                        "",
                        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                            Calendar.getInstance().apply {
                                time = Date()
                            }.time
                        ),

                        "incomplete_list"
                    )

                applicationContext.checklistDao.insertOrReplace(checklist)

                checklistSelectTextView.text = checklist.title
                viewModel.setDescription(checklist.uuid)
            } else {

                val checklists = applicationContext.checklistDao.queryBuilder().list()

                // Each pass overwrites the label and the description, so the last checklist
                // returned by the query is the one selected.
                for (checklist in checklists) {
                    checklistSelectTextView.text = checklist.title
                    viewModel.setDescription(checklist.uuid)
                }
            }
        }

        taskUrgentChip.setOnClickListener(TaskActionClickListener(this@AddTaskActivity, 0))
        taskNotUrgentChip.setOnClickListener(
            AddTaskUrgencyClickListener(
                this@AddTaskActivity,
                0
            )
        )

        // When the screen was opened from the task list, the checklist selector is drawn filled
        // with white text and a white icon.
        if (viewModel.getTitle().equals("task_list_origin", true)) {
            taskListHolder.setBackgroundResource(R.drawable.fab_filled_bg)
            checklistSelectTextView.setTextColor(resources.getColor(R.color.white))
            taskListActionImage.setColorFilter(resources.getColor(R.color.white))
        }

        val isNightModeEnabled = NightModeChecker.isNightMode(applicationContext)

        // Only the day theme asks for light status bars, which gives dark status-bar icons. The
        // night theme keeps the default appearance.
        if (!isNightModeEnabled) {
            // Light system bar appearance for the day theme
            val window = window
            val decorViewHost = window.decorView
            val sdkVersion = Build.VERSION.SDK_INT
            val insetsController = if (sdkVersion >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorViewHost)
            } else if (sdkVersion >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, decorViewHost)
            } else {
                WindowInsetsControllerCompat(window, decorViewHost)
            }
            insetsController.setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Clears the draft's recurring flag, so the shared draft does not keep edit mode after this
     * screen stops. Unregistering here pairs with the register call in onStart. Exceptions from
     * either step are caught and printed.
     */
    override fun onStop() {
        super.onStop()

        try {
            taskViewModel.setRecurring(false)

            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters again in case onStop did not. Any exception here is swallowed without logging.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {

        }
    }

    /**
     * onStop unregisters each time, so registering here on every start keeps the two calls
     * balanced. One try block covers all three steps, so if register throws, the chip refresh and
     * the notes click are skipped.
     */
    override fun onStart() {
        super.onStart()

        try {
            EventBus.getDefault().register(this)

            updateChipStyles()

            notesEditText.callOnClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField val taskViewModel = TransactionDraft()
    }
}
