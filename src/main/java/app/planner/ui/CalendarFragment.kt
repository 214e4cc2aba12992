/*
 * Shows a month grid of dates with a count of pending, dated tasks for each day, and a list of the
 * pending tasks for one chosen day, both read from the greenDAO task table. onViewCreated finds
 * the views and binds SelectableDateAdapter to the shared dates list and TaskAdapter to the shared
 * tasks list. It then starts a background TodayTasksLoader for today and builds the current
 * month's grid. onDateSelected, the listener given to SelectableDateAdapter, fills tasks straight
 * from the database and also starts a loader whose onFiltered result later replaces that list on
 * the UI thread. The date pickers change the month through setYearMonth, which moves selectedDate
 * in place and reloads; TasksChangedEvent posts, received while registered on the EventBus from
 * onStart, reload the selected date. Every view is dereferenced with !!, so all of these paths
 * need onViewCreated to have run first.
 */
package app.planner.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.LayoutDirection
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.y_2
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.task.Task
import app.event.TasksChangedEvent
import app.habit.YearMonth
import app.status.ProcessingStatus
import app.tasks.TodayTasksLoader
import app.tasks.list.TaskAdapter
import app.util.DateUtils
import calendar.SelectableDateAdapter
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import model2.CalendarDate
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.TaskDao

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.greendao.query.QueryBuilder
/**
 * The lint check is suppressed for the whole class because list changes here are signalled with
 * full notifyDataSetChanged calls rather than item-range notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class CalendarFragment() : Fragment(), SelectableDateAdapter.OnDateSelectedListener,
    TodayTasksLoader.FilterCallback {
    /**
     * Backing list shared by reference with SelectableDateAdapter. It holds seven weekday entries
     * first, then blank padding cells, then one entry per day of the month, so its positions line
     * up with the seven-column grid.
     */
    private val dates: ArrayList<CalendarDate> = ArrayList()
    private var tasksRecyclerView: RecyclerView? = null
    private var forwardMonthView: View? = null
    private var previousMonthView: View? = null
    private var calendarDatesRecyclerView: RecyclerView? = null
    /**
     * JvmField exposes it as a plain field to Java callers. Its text is the month and year
     * formatted as "MMMM | yyyy".
     */
    @JvmField var selectedMonthChip: Chip? = null
    private var extendedMonthHeaderView: RelativeLayout? = null
    /**
     * Shown in place of tasksRecyclerView while tasks is empty; tapping it opens a date picker.
     */
    @JvmField var noDataView: View? = null
    private var toggleDatesView: View? = null
    private var bottomViewHolder: View? = null
    private var toggleCloseDatesView: ImageView? = null
    @JvmField var noDataViewDateLabelTextView: TextView? = null
    @JvmField var noDataViewDayOfWeekLabel: TextView? = null
    private var calendarDatesAdapter: SelectableDateAdapter? = null
    /**
     * Day of month last chosen in onDateSelected; -1 means nothing has been chosen, and
     * populateDates treats -1 as no selection.
     */
    var selectedDay = -1
    private var scrollView: NestedScrollView? = null
    /**
     * Starts true and is only set to false, by an empty loader result in onFiltered.
     */
    private var firstLoad = true
    private var addActionFab: FloatingActionButton? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Backing list shared by reference with TaskAdapter. onDateSelected, onFiltered and
     * populateTasksForMonth each replace its contents, so whoever writes it must notify the
     * adapter afterwards.
     */
    @JvmField val tasks: MutableList<Task> = ArrayList()
    /**
     * Pending, dated tasks due on the day last picked in onDateSelected. populateTasksForMonth
     * copies from here without querying the database; the nullable element type is cast to
     * List<Task> when copied.
     */
    private val pendingTasks: MutableList<Task?> = ArrayList()
    private var tasksAdapter: TaskAdapter? = null
    private var dateCountView: View? = null
    private var dateTasksCountTextView: TextView? = null
    private var backImageView: ImageView? = null
    @JvmField var dateTitleTextView: TextView? = null
    /**
     * Calendar for the selected day. setYearMonth writes into this same object, and the refresh
     * methods clone it before passing it to populateTasksForMonth, which would otherwise move its
     * day.
     */
    @JvmField var selectedDate: Calendar? = null

    /**
     * Filled from the months string array in onViewCreated; it is empty until then.
     */
    @JvmField var monthNames: Array<String?> = arrayOfNulls(0)

    /**
     * Ignores its layout id and delegates to the no-argument constructor; the layout always comes
     * from onCreateView.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(layoutId: Int) : this()

    /**
     * Callback contract carrying a year and month pair.
     */
    interface MonthYearListener {
        fun onMonthYearSet(year: Int, month: Int)
    }

    /**
     * Rebuilds the dates grid for the month of today and counts the pending, dated tasks on each
     * day. today is moved in place and ends on the last day of its month. Each weekday entry is
     * flagged true when it is the current weekday. For example, a 30-day month whose day 1 falls
     * on a Thursday gives 7 labels + 3 blanks + 30 days = 40 entries.
     */
    fun populateDates(selectedDay: Int, today: Calendar) {
        dates.clear()
        // Notifying right after the clear drops the old grid positions before the list is
        // refilled.
        calendarDatesAdapter!!.notifyDataSetChanged()
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.monday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.MONDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.tuesday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.wednesday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.thursday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.friday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.saturday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
            )
        )
        dates.add(
            CalendarDate(
                getAppContext().getString(R.string.sunday),
                Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
            )
        )

        // getActualMaximum gives the real length of today's month: 28 or 29 for February depending
        // on the year, and 30 or 31 for the other months.
        val maxDaysInMonth =
            today.getActualMaximum(Calendar.DATE) // Get maximum day of the selected month

        //fetch all tasks/events for the month
        val taskQueryBuilder: QueryBuilder<Task?> =
            (getAppContext() as ApplicationContext).taskDao!!.queryBuilder()

        // Only pending tasks that have a date are counted. The query is ordered by task date, but
        // the per-day count below does not depend on that order.
        taskQueryBuilder.where(
            TaskDao.Properties.CompletionStatus.eq("PENDING")
        )

        taskQueryBuilder.where(TaskDao.Properties.NoDateTask.eq(false))

        taskQueryBuilder.orderAsc(TaskDao.Properties.TaskDate)

        //iterate the days of the month
        for (day in 1..maxDaysInMonth) {
            // Setting DAY_OF_MONTH keeps today's year and month, so each pass stands for one day
            // of the same month.
            today[Calendar.DAY_OF_MONTH] = day // Set date to current day in loop
            var taskCount = 0
            //get tasks for current day
            for (task in taskQueryBuilder.list()) {
                // The task date and the loop day are compared by year, month and day of month
                // only, so the time of day of either is ignored.
                val taskCalendar = Calendar.getInstance()
                taskCalendar.time = task!!.taskDate
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = today.time
                if (taskCalendar[Calendar.YEAR] == dayCalendar[Calendar.YEAR]
                    && taskCalendar[Calendar.MONTH] == dayCalendar[Calendar.MONTH]
                    && taskCalendar[Calendar.DAY_OF_MONTH] == dayCalendar[Calendar.DAY_OF_MONTH]
                ) {
                    taskCount++ // task is due on current day, increment counter
                }
            }

            // Check if this is the first day of the month
            if (day == 1) {
                // Turns day 1's weekday into the number of blank cells before it in a row that
                // starts on Monday: Monday gives 0 and Sunday gives 6. The else value -1 makes the
                // padding loop below run zero times.
                val numEmptyBefore: Int = when (today[Calendar.DAY_OF_WEEK]) {
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> -1
                }

                //add previous empty days
                for (i in 0 until numEmptyBefore) {

                    // Blank cells carry no date, are never today or selected, and have a task
                    // count of 0.
                    val isSelected = false
                    dates.add(
                        CalendarDate(
                            null,
                            false,
                            isSelected,
                            0
                        )
                    )
                }
            }

            // the day is today when day, month and year match the current date
            val dayCalendar = Calendar.getInstance()
            dayCalendar.time = today.time
            val now = Calendar.getInstance()
            // isToday is checked against the current clock date, whatever month is displayed.
            val isToday = now[Calendar.MONTH] == dayCalendar[Calendar.MONTH]
                    && now[Calendar.YEAR] == dayCalendar[Calendar.YEAR]
                    && now[Calendar.DAY_OF_MONTH] == dayCalendar[Calendar.DAY_OF_MONTH]
            // A cell is selected only when selectedDay is not -1 and equals this day number. The
            // month is not compared, so the same day number is marked in whichever month is shown.
            val isSelected = selectedDay != -1 && selectedDay == day
            dates.add(
                CalendarDate(
                    today,
                    isToday,
                    isSelected,
                    taskCount
                )
            )
        }
        // The final notify publishes the full grid once every entry has been added.
        calendarDatesAdapter!!.notifyDataSetChanged()
    }

    /**
     * Handles a tap on a grid cell. It ignores -1, an empty grid, weekday-label cells and cells
     * whose date is below 1. For a valid cell it builds a Calendar from the cell's year, month and
     * day, updates the title, the no-data labels and selectedDate, and starts a background load.
     * It then fills tasks directly from the database with the pending, dated tasks due that day,
     * switches between the list and the no-data view, and scrolls down.
     */
    override fun onDateSelected(position: Int) {

        if (position == -1) {
            //invalid index
            return
        }
        if (dates.isEmpty()) return
        // position is assumed to be inside dates; only -1 is filtered out before indexing.
        val calendarDate = dates[position]
        if (calendarDate.isDayOfWeekLabel) {
            //invalid day
            return
        }

        val dateInt = calendarDate.date

        // Cells with a date below 1 have no day to select.
        if (dateInt < 1) return

        // Starts from the current moment, so the time-of-day fields stay at now and only year,
        // month and day come from the cell.
        val selectedDate = Calendar.getInstance()
        selectedDate[Calendar.YEAR] = calendarDate.year
        selectedDate[Calendar.MONTH] = calendarDate.month
        selectedDate[Calendar.DAY_OF_MONTH] = dateInt
        // Reads the day back from the Calendar, which equals dateInt for any valid day of that
        // month.
        selectedDay = selectedDate[Calendar.DAY_OF_MONTH]

        val prefs = requireContext().getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )

        // A stored locale code, when there is one, replaces the device default for the day-name
        // formatting below.
        val currentLanguage = prefs.getString("global.locale.code.pref", null)

        val currentLocale: Locale = currentLanguage?.let { Locale(it) } ?: Locale.getDefault()

        // "EEEE dd" gives the full weekday name and a two-digit day, for example "Friday 07" in
        // English.
        val dateFormat = SimpleDateFormat("EEEE dd", currentLocale)

        dateTitleTextView!!.text = dateFormat.format(selectedDate.time)

        // setYearMonth and tasksLoadData later work on this object.
        this.selectedDate = selectedDate

        DateUtils.formatDateDots(selectedDate)

        // The no-data view shows the day number without zero padding, for example "7".
        noDataViewDateLabelTextView!!.text = selectedDate.get(Calendar.DAY_OF_MONTH).toString()

        noDataViewDayOfWeekLabel!!.text =
            DateUtils.getCategoryLabel(
                getAppContext(),
                selectedDate[Calendar.DAY_OF_WEEK]
            )

        // Starts the background load for this date. The list below is also filled directly from
        // the database, and the loader's result later replaces it through onFiltered.
        loadDataForDate(selectedDate, true)


        //get all tasks for the month
        val tempCal = Calendar.getInstance()
        // tempCal carries the cell's year, month and day for the in-memory comparison below.
        tempCal[Calendar.MONTH] = calendarDate.month
        tempCal[Calendar.YEAR] = calendarDate.year
        tempCal[Calendar.DAY_OF_MONTH] = dateInt

        val taskQueryBuilder = (getAppContext() as ApplicationContext).taskDao
            .queryBuilder()

        // The database filters only on having a date and being pending; matching the day happens
        // in memory across all such tasks.
        taskQueryBuilder.where(
            TaskDao.Properties.NoDateTask.eq(false)
        )
        taskQueryBuilder.where(
            TaskDao.Properties.CompletionStatus.eq(ProcessingStatus.PENDING)
        )

        val taskList = taskQueryBuilder.list()

        // pendingTasks is replaced here and later read by populateTasksForMonth.
        pendingTasks.clear()

        for (task in taskList) {
            val taskCalendar = Calendar.getInstance()
            taskCalendar.time = task.taskDate
            val dayCalendar = Calendar.getInstance()
            dayCalendar.time = tempCal.time
            if (taskCalendar[Calendar.YEAR] == dayCalendar[Calendar.YEAR]
                && taskCalendar[Calendar.MONTH] == dayCalendar[Calendar.MONTH]
                && taskCalendar[Calendar.DAY_OF_MONTH] == dayCalendar[Calendar.DAY_OF_MONTH]
            ) {
                // Tasks without a date are left out even when pending and due on this date.
                if (!task.noDateTask)
                    pendingTasks.add(task)
            }
        }
        // tasks is cleared and notified, then refilled and notified again.
        tasks.clear()
        tasksAdapter!!.notifyDataSetChanged()
        this.tasks.addAll(pendingTasks as List<Task>)
        tasksAdapter!!.notifyDataSetChanged()

        // When the list is empty the list and count views are hidden and noDataView is shown;
        // otherwise the reverse. Each view is changed only when its visibility differs.
        if (tasks.isEmpty()) {
            if (tasksRecyclerView!!.visibility != GONE) {
                tasksRecyclerView!!.visibility = GONE
            }
            if (noDataView!!.visibility != VISIBLE) {
                noDataView!!.visibility = VISIBLE
            }
            if (dateCountView!!.visibility != GONE) {
                dateCountView!!.visibility = GONE
            }
        } else {
            if (tasksRecyclerView!!.visibility != VISIBLE) {
                tasksRecyclerView!!.visibility = VISIBLE
            }
            if (noDataView!!.visibility != GONE) {
                noDataView!!.visibility = GONE
            }
            if (dateCountView!!.visibility != VISIBLE) {
                dateCountView!!.visibility = VISIBLE
            }
        }

        // Scrolls the NestedScrollView over 500 ms to the top edge of bottomViewHolder.
        scrollView!!.smoothScrollTo(
            0, bottomViewHolder!!.top, 500
        )
    }

    /**
     * Order matters here. Every view is looked up first, calendarDatesAdapter is created before
     * populateDates runs, and tasksAdapter is created before loadDataForDate, because those
     * methods and onFiltered dereference them with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        previousMonthView = view.findViewById(R.id.extended_month_swipe_back_view)

        forwardMonthView = view.findViewById(R.id.extended_month_swipe_forward_view)
        selectedMonthChip = view.findViewById(R.id.selected_month_chip)
        calendarDatesRecyclerView = view.findViewById(R.id.custom_calendar_recycler_view)
        extendedMonthHeaderView = view.findViewById(R.id.extended_month_header_view)
        noDataView = view.findViewById(R.id.calendar_date_no_data_view)
        noDataViewDateLabelTextView = view.findViewById(R.id.calendar_events_nodata_date_text_view)
        noDataViewDayOfWeekLabel = view.findViewById(R.id.calendar_events_nodata_day_of_week_title_textView)
        tasksRecyclerView = view.findViewById(R.id.task_listing_recycler_view)
        toggleDatesView = view.findViewById(R.id.month_title_views_container)
        toggleCloseDatesView = view.findViewById(R.id.calendar_toggle_close_dates_view)
        scrollView = view.findViewById(R.id.calendar_nested_scroll_view)
        bottomViewHolder = view.findViewById(R.id.bottom_view_holder)
        backImageView = view.findViewById(R.id.back_icon)
        progressBar = view.findViewById(R.id.calendar_progress_bar)
        addActionFab = view.findViewById(R.id.calendar_fragment_add_fab)

        // Vertical list for the tasks, with nested scrolling kept on inside the NestedScrollView.
        this.tasksRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        tasksRecyclerView!!.isNestedScrollingEnabled = true
        monthNames = resources.getStringArray(R.array.global_calendar_months_array)
        dateTitleTextView = view.findViewById(R.id.date_title_text_view)
        dateTasksCountTextView = view.findViewById(R.id.date_tasks_count)
        dateCountView = view.findViewById(R.id.date_count_view)
        // Seven columns, matching the seven weekday entries and the seven-day rows built in
        // populateDates.
        calendarDatesRecyclerView!!.layoutManager = GridLayoutManager(getAppContext(), 7)

        // sdf uses the device default locale at view creation and is reused later in the toggle
        // listener.
        val currentLocale = Locale.getDefault()

        // "MMMM | yyyy" gives the full month name, a bar and the four-digit year.
        val sdf = SimpleDateFormat("MMMM | yyyy", currentLocale)

        val currentDate = sdf.format(Date())

        selectedMonthChip!!.text = currentDate

        val prefs = requireContext().getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )
        val currentLanguage = prefs.getString("global.locale.code.pref", null)

        // The same locale choice as in onDateSelected: the stored code if there is one, else the
        // device default.
        val currentLocal: Locale = if (currentLanguage == null) {
            Locale.getDefault()
        } else {
            Locale(currentLanguage)
        }

        val dateFormat = SimpleDateFormat("EEEE dd", currentLocal)
        val date = dateFormat.format(Date())

        dateTitleTextView!!.text = date
        // The adapter receives the dates list itself and this fragment as its selection listener.
        calendarDatesAdapter = SelectableDateAdapter(
            getAppContext(), this.dates,
            this
        )
        calendarDatesRecyclerView!!.adapter = calendarDatesAdapter

        val month = Calendar.getInstance()[Calendar.MONTH]
        val year = Calendar.getInstance()[Calendar.YEAR]

        // Before any selection, the no-data labels show today's day number and weekday.
        noDataViewDateLabelTextView!!.text =
            Calendar.getInstance()[Calendar.DAY_OF_MONTH].toString()

        // The weekday name is picked from Calendar.DAY_OF_WEEK; any value outside the seven
        // constants gives "N/A".
        noDataViewDayOfWeekLabel!!.text = when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> y_2.p(
                getAppContext(),
                R.string.monday
            )

            Calendar.TUESDAY -> y_2.p(
                getAppContext(),
                R.string.tuesday
            )

            Calendar.WEDNESDAY -> y_2.p(
                getAppContext(),
                R.string.wednesday
            )

            Calendar.THURSDAY -> y_2.p(
                getAppContext(),
                R.string.thursday
            )

            Calendar.FRIDAY -> y_2.p(
                getAppContext(),
                R.string.friday
            )

            Calendar.SATURDAY -> y_2.p(
                getAppContext(),
                R.string.saturday
            )

            Calendar.SUNDAY -> y_2.p(
                getAppContext(),
                R.string.sunday
            )

            else -> "N/A"
        }

        // Opens a full-size MaterialDatePicker. It centres the activity window horizontally at
        // MATCH_PARENT size, applies the stored locale (or the default) to the process default and
        // to the base context's resources and layout direction, and hides fragmentContainerView.
        // It then pins the window top-right for Arabic and top-left otherwise, and makes the decor
        // fit system windows. A confirmed pick moves the shown month through setYearMonth, and
        // dismissal reapplies the stored locale.
        toggleDatesView!!.setOnClickListener { v: View? ->

            calendarDatesAdapter!!.notifyDataSetChanged()

            var gravity: Int = Gravity.CENTER_HORIZONTAL
            requireActivity().window.setGravity(gravity)

            gravity = Gravity.CENTER_HORIZONTAL

            val uim = requireActivity().window

            uim.setGravity(gravity)

            uim.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            val builder =

                MaterialDatePicker.Builder.datePicker().setTitleText(
                    ""
                )

            //set locale
            var locale: Locale
            // The preference is read at click time, so a locale code saved after the view was
            // created still applies here.
            val lang = prefs.getString("global.locale.code.pref", null)
            if (lang == null) {
                locale = Locale.getDefault()
                // The chip again shows the current month and year, formatted by sdf.
                val currentDate = sdf.format(Date())
                selectedMonthChip!!.text = currentDate

                // Locale.setDefault changes the default for the whole process, and
                // updateConfiguration rewrites the base context's resource configuration, so later
                // resource lookups there use this locale.
                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                requireActivity().baseContext.resources
                    .updateConfiguration(
                        config, requireActivity().baseContext
                            .resources.displayMetrics
                    )
            } else {
                locale = Locale(lang)

                val currentDate = sdf.format(Date())
                selectedMonthChip!!.text = currentDate

                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                requireActivity().baseContext.resources
                    .updateConfiguration(
                        config, requireActivity().baseContext
                            .resources.displayMetrics
                    )
            }

            RTLConfig(
                locale,
                LayoutDirection.LOCALE
            ).applyLayoutDirection(
                requireActivity().baseContext
            )


            // show commits the dialog through the activity's fragment manager under the tag
            // "Material_Date_picker". The listeners below are attached afterwards, before any user
            // input can reach them.
            val materialDatePicker = builder.build()
            materialDatePicker.show(
                requireActivity().supportFragmentManager,
                "Material_Date_picker"
            )


            //hide requireActivity().fragmentContainerView
            requireActivity().findViewById<View>(R.id.fragmentContainerView)
                .setVisibility(GONE)

            val window = requireActivity().window
            val wlp = window.attributes

            // Only the language code is compared: "ar" gives top-right and every other code gives
            // top-left.
            if (locale.language == "ar") {
                // RIGHT and TOP are separate bit flags, so adding them gives the same value as
                // combining them with a bitwise or.
                wlp.gravity = Gravity.RIGHT + Gravity.TOP
            } else {
                wlp.gravity = Gravity.LEFT + Gravity.TOP
            }

            window.attributes = wlp

            WindowCompat.setDecorFitsSystemWindows(
                window,
                true
            )



            // Only the year and month of the picked date are passed on; setYearMonth replaces the
            // day.
            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                val selectedDate = Calendar.getInstance()
                selectedDate.timeInMillis = selection
                setYearMonth(
                    selectedDate[Calendar.YEAR],
                    selectedDate[Calendar.MONTH]
                )
            }

            // Runs on every dismissal, confirmed or cancelled. It reads the stored locale again
            // and reapplies it the same way as when the picker opened.
            materialDatePicker.addOnDismissListener {
                if (getAppContext() != null) {
                    //set locale
                    val prefs = requireContext().getSharedPreferences(
                        "org.aplus.planner.prefs", Context.MODE_PRIVATE
                    )

                    val currentLanguage = prefs.getString("global.locale.code.pref", null)

                    val currentLocale: Locale
                    if (currentLanguage == null) {
                        currentLocale = Locale.getDefault()

                        Locale.setDefault(currentLocale)
                        val config = Configuration()
                        config.setLocale(currentLocale)
                        requireActivity().baseContext.resources
                            .updateConfiguration(
                                config, requireActivity().baseContext
                                    .resources.displayMetrics
                            )
                    } else {
                        currentLocale = Locale(currentLanguage)

                        Locale.setDefault(currentLocale)
                        val config = Configuration()
                        config.setLocale(currentLocale)
                        requireActivity().baseContext.resources
                            .updateConfiguration(
                                config, requireActivity().baseContext
                                    .resources.displayMetrics
                            )
                    }

                    RTLConfig(
                        currentLocale,
                        LayoutDirection.LOCALE
                    ).applyLayoutDirection(
                        requireActivity().baseContext
                    )
                }
            }
        }

        // The same picker as the month toggle, but with no locale changes and without hiding the
        // fragment container. Right or left placement comes from the application's isRTL flag.
        noDataView!!.setOnClickListener { v: View? ->

            calendarDatesAdapter!!.notifyDataSetChanged()

            var gravity: Int = Gravity.CENTER_HORIZONTAL
            requireActivity().window.setGravity(gravity)
            gravity = Gravity.CENTER_HORIZONTAL
            val uim = requireActivity().window
            uim.setGravity(gravity)
            uim.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            val builder =
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText("")

            val materialDatePicker = builder.build()
            materialDatePicker.show(
                requireActivity().supportFragmentManager,
                "Material_Date_picker"
            )

            val window = requireActivity().window
            val wlp = window.attributes
            if ((getAppContext() as ApplicationContext).isRTL) {
                wlp.gravity = Gravity.RIGHT + Gravity.TOP
            } else {
                wlp.gravity = Gravity.LEFT + Gravity.TOP
            }
            window.attributes = wlp

            WindowCompat.setDecorFitsSystemWindows(
                window,
                true
            )

            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                val selectedDate = Calendar.getInstance()
                selectedDate.timeInMillis = selection
                setYearMonth(
                    selectedDate[Calendar.YEAR],
                    selectedDate[Calendar.MONTH]
                )
            }
        }

        // Created before loadDataForDate below, because onFiltered notifies it.
        this.tasksAdapter = TaskAdapter(
            requireContext(),
            tasks, GoalItemClickListener(this)
        )

        forwardMonthView!!.setOnClickListener(NextMonthClickListener(this))
        previousMonthView!!.setOnClickListener(PreviousMonthClickListener(this))
        addActionFab!!.setOnClickListener(app.clicks.ClickDispatcher(this, 29))
        // The back icon finishes the hosting activity rather than popping this fragment.
        backImageView!!.setOnClickListener { v: View? -> requireActivity().finish() }
        val adapter: RecyclerView.Adapter<*> = tasksAdapter!!
        tasksRecyclerView!!.adapter = adapter
        val today = Calendar.getInstance()
        // Today's YearMonth is serialized to JSON with Jackson and saved under
        // "calendar_current_page_pref". If serialization fails, the error is only printed and view
        // setup carries on.
        val yearMonth = YearMonth(today)

        val objectMapper = ObjectMapper()
        try {
            val yearMonthJson: String = objectMapper.writeValueAsString(yearMonth)
            getAppContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("calendar_current_page_pref", yearMonthJson).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // date picker button click listener
        selectedMonthChip!!.setOnClickListener {

            // This picker makes no locale or window changes, and its tag is the picker's toString.
            // Confirmed picks go to setYearMonth like the other pickers.
            val materialDateBuilder =
                MaterialDatePicker.Builder.datePicker()

            // Create a MaterialDatePicker
            val datePicker = materialDateBuilder.build()

            // Show the DatePicker dialog
            datePicker.show(requireActivity().supportFragmentManager, datePicker.toString())

            datePicker.addOnPositiveButtonClickListener { selection ->
                val pickedDate = Calendar.getInstance()
                pickedDate.timeInMillis = selection
                setYearMonth(
                    pickedDate[Calendar.YEAR],
                    pickedDate[Calendar.MONTH]
                )
            }
        }


        //preselect date
        val selectedDate = Calendar.getInstance()
        // selectedDate starts as the current moment; setting DAY_OF_MONTH to its own value leaves
        // it unchanged.
        this.selectedDate = selectedDate
        selectedDate[Calendar.DAY_OF_MONTH] =
            selectedDate[Calendar.DAY_OF_MONTH] //set day of month to today
        this.selectedDate = selectedDate

        //fire initial load dates from current month
        loadDataForDate(this.selectedDate!!, true)

        //fire method to populate calendar dates
        val selectedDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // populateDates gets a separate Calendar, so its in-place day changes leave selectedDate
        // untouched.
        val today1 = Calendar.getInstance()
        populateDates(selectedDay, today1)
    }

    /**
     * Fills tasks from pendingTasks, which holds the date last picked in onDateSelected; the
     * database is not queried here. today is moved in place and ends on the last day of its month,
     * and the callers pass a copy of selectedDate when it is set. The adapter is not notified here.
     */
    fun populateTasksForMonth(today: Calendar) {
        val maxDaysInMonth =
            today.getActualMaximum(Calendar.DATE) // Get maximum day of the selected month

        // Iterate over each day of the month and get the pendingTasks for each date
        for (day in 1..maxDaysInMonth) {
            today[Calendar.DAY_OF_MONTH] = day // Set date to current day in loop

            // Check if there are pendingTasks for this date
            val taskForDay = ArrayList<Task?>()
            for (task in pendingTasks) {
                val taskCalendar = Calendar.getInstance()
                taskCalendar.time = task!!.taskDate
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = today.time
                if (taskCalendar[Calendar.YEAR] == dayCalendar[Calendar.YEAR]
                    && taskCalendar[Calendar.MONTH] == dayCalendar[Calendar.MONTH]
                    && taskCalendar[Calendar.DAY_OF_MONTH] == dayCalendar[Calendar.DAY_OF_MONTH]
                ) {
                    taskForDay.add(task)
                }
            }

            //load tasks into view
            this.tasks!!.clear()
            // Each pass clears tasks and refills it with all of pendingTasks, so after the loop
            // tasks holds pendingTasks whatever the day, and visibility follows that list.
            tasks!!.addAll(
                pendingTasks as List<Task>
            )

            if (tasks!!.isEmpty()) {
                if (tasksRecyclerView!!.visibility != GONE) {
                    tasksRecyclerView!!.visibility = GONE
                }
                if (noDataView!!.visibility != VISIBLE) {
                    noDataView!!.visibility = VISIBLE
                }
                if (dateCountView!!.visibility != GONE) {
                    dateCountView!!.visibility = GONE
                }
            } else {
                if (tasksRecyclerView!!.visibility != VISIBLE) {
                    tasksRecyclerView!!.visibility = VISIBLE
                }
                if (noDataView!!.visibility != GONE) {
                    noDataView!!.visibility = GONE
                }
                if (dateCountView!!.visibility != VISIBLE) {
                    dateCountView!!.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Moves to the given year and month by writing into selectedDate itself, then starts a
     * background load with populateCalendar false. Months are Calendar's zero-based values, so 0
     * is January. Nothing happens while selectedDate is null. The day is fixed at 2, which exists
     * in every month, so it can never roll the date into the next month.
     */
    fun setYearMonth(year: Int, month: Int) {
        val today = selectedDate ?: return

        today[Calendar.YEAR] = year
        today[Calendar.MONTH] = month
        today[Calendar.DAY_OF_MONTH] = 2

        loadDataForDate(today, false)
    }

    /**
     * Clears the list and notifies, then rebuilds tasks from pendingTasks using a copy of
     * selectedDate, or of now when selectedDate is unset, so selectedDate's day is not moved.
     */
    fun refreshTasks() {
        tasks!!.clear()
        tasksAdapter!!.notifyDataSetChanged()
        var calendarDate = selectedDate
        if (calendarDate == null) {
            calendarDate = Calendar.getInstance()
        }
        populateTasksForMonth(calendarDate!!.clone() as Calendar)
    }

    /**
     * Shows the progress bar, then queues a TodayTasksLoader on the application's shared
     * ExecutorService, passing the task DAO, the date, the flag and this fragment as
     * FilterCallback. Results come back through onFiltered, which posts its view work to the UI
     * thread.
     */
    fun loadDataForDate(date: Calendar, populateCalendar: Boolean) {
        progressBar!!.visibility = VISIBLE

        val executorService: ExecutorService = (getAppContext() as ApplicationContext).executorService

        val task: Runnable = TodayTasksLoader(
            (getAppContext() as ApplicationContext).taskDao,
            date, populateCalendar, this
        )
        executorService.execute(task)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    /**
     * Any exception from unregistering is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * When the fragment returns to the foreground, the visibility of the list, count and no-data
     * views is brought back in line with tasks, using the same rules as onDateSelected.
     */
    override fun onResume() {
        super.onResume()

        if (tasks.isEmpty()) {
            if (noDataView!!.visibility != VISIBLE) {
                noDataView!!.visibility = VISIBLE
            }
            if (dateCountView!!.visibility != GONE) {
                dateCountView!!.visibility = GONE
            }
            if (tasksRecyclerView!!.visibility != GONE) {
                tasksRecyclerView!!.visibility = GONE
            }
        } else {
            if (noDataView!!.visibility != GONE) {
                noDataView!!.visibility = GONE
            }
            if (dateCountView!!.visibility != VISIBLE) {
                dateCountView!!.visibility = VISIBLE
            }
            if (tasksRecyclerView!!.visibility != VISIBLE) {
                tasksRecyclerView!!.visibility = VISIBLE
            }
        }
    }

    /**
     * Registers this fragment for EventBus delivery of TasksChangedEvent to tasksLoadData.
     * Exceptions are printed and the fragment carries on.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-empty result replaces the contents of tasks (onDateSelected has already filled it with
     * the same day's tasks); an empty one clears them. firstLoad is only cleared by an empty result.
     */
    override fun onFiltered(dateFilter: Calendar, filteredItems: MutableList<*>) {
        // called by the loader with the tasks for dateFilter; the views are updated on the UI thread

        activity?.runOnUiThread {
            // The loader passes an untyped list, which is treated here as a list of Task.
            if (!filteredItems.isEmpty()) {
                (filteredItems as MutableList<Task>)
                tasks!!.clear()
                tasks!!.addAll(filteredItems)

                tasksAdapter!!.notifyDataSetChanged()
            } else {
                tasks!!.clear()
                tasksAdapter!!.notifyDataSetChanged()
                firstLoad = false
            }

            // Visibility follows the contents of tasks after the update above.
            if (tasks!!.isEmpty()) {
                if (tasksRecyclerView!!.visibility != GONE) {
                    tasksRecyclerView!!.visibility = GONE
                }
                if (noDataView!!.visibility != VISIBLE) {
                    noDataView!!.visibility = VISIBLE
                }
            } else {
                if (noDataView!!.visibility != GONE) {
                    noDataView!!.visibility = GONE
                }

                if (dateCountView!!.visibility != VISIBLE) {
                    dateCountView!!.visibility = VISIBLE
                }

                if (tasksRecyclerView!!.visibility == GONE) {
                    tasksRecyclerView!!.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Reloads the selected date in the background whenever tasks change; before selectedDate is
     * first set, the event is ignored.
     */
    @Subscribe
    fun tasksLoadData(event: TasksChangedEvent) {
        val selectedDate = this.selectedDate
        if (selectedDate != null) {
            loadDataForDate(selectedDate, true)
        }
    }

    /**
     * Takes the application context from the activity when one is attached, otherwise from
     * getContext. requireActivity and requireContext throw IllegalStateException while the
     * fragment is detached, so callers must run while it is attached.
     */
    fun getAppContext(): Context {
        return if (((activity != null) && (requireActivity().applicationContext != null)) || (context == null) || (requireContext().applicationContext == null)) {
            requireActivity().applicationContext
        } else {
            requireContext().applicationContext
        }
    }

    companion object {
        const val INVALID_INDEX = 0
    }

    /**
     * Rebuilds tasks from pendingTasks via populateTasksForMonth, which is given a copy of
     * selectedDate so its day is kept.
     */
    fun refreshSelectedDateTasks() {
        // Clearing and notifying first empties the visible list before the rebuild.
        tasks!!.clear()
        tasksAdapter!!.notifyDataSetChanged()

        var selectedDate = this.selectedDate
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance()
        }
        populateTasksForMonth(selectedDate!!.clone() as Calendar)

        // Notifies after the rebuild so the list shows the refilled tasks.
        tasksAdapter!!.notifyDataSetChanged()

        // Only a non-empty result updates views here; an empty one keeps the visibility already
        // set inside populateTasksForMonth.
        if (!tasks!!.isEmpty()) {
            if (noDataView!!.visibility != GONE) {
                noDataView!!.visibility = GONE
            }

            if (dateCountView!!.visibility != VISIBLE) {
                dateCountView!!.visibility = VISIBLE
            }

            if (tasksRecyclerView!!.visibility == GONE) {
                tasksRecyclerView!!.visibility = VISIBLE
            }
        }
    }
}
