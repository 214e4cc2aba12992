/*
 * Drives the planner dashboard: onViewCreated binds views, then starts three background jobs on
 * the application's executor (task grouping, project and list filtering, and a task count), whose
 * callbacks return to the UI thread. Each callback fills its list or chart and sets one of
 * tasksLoaded, projectsLoaded or countsLoaded. showContentIfReady swaps the progress bar for the
 * scroll view only once all three are set. Sorting runs through EventBus: the sort dialog posts a
 * TasksSortEvent, this fragment's own subscriber re-runs TaskGroupingTask with the chosen flag,
 * and updateTaskLists refreshes the completed and upcoming lists. The count callback builds the
 * weekly stacked bar chart from per-day greenDAO queries.
 */
package app.planner.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.RoundedBarRenderer
import app.auth.ThemeHelper
import app.db.task.Task
import app.db.task.TaskList
import app.event.TaskSavedEvent
import app.event.TasksChangedEvent
import app.event.TasksSortEvent
import app.tasks.FilterTaskListsByCompletionTask
import app.tasks.TaskCountLoader
import app.tasks.TaskGroupingTask
import app.tasks.list.ChecklistAdapter2
import app.tasks.list.SortOptionsAdapter
import app.tasks.list.TaskAdapter
import app.util.DateUtils
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor
import model2.SortOption
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.joda.time.LocalDate
import schedule.AllTasks

import androidx.core.content.ContextCompat
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.greendao.query.WhereCondition
/**
 * Serves as the listener for checklist clicks and as the callback target for the list filter and
 * the count loader. The views and adapters it holds are bound in onViewCreated, so every method
 * that touches them needs that to have run first.
 */
@SuppressLint("NotifyDataSetChanged")
class DashboardFragment : Fragment(), ChecklistAdapter2.OnChecklistClickListener, FilterTaskListsByCompletionTask.FilteredTaskListsCallback, TaskCountLoader.TaskCountCallback {

    lateinit var upcomingTasksRecyclerView: RecyclerView
    lateinit var projectsListsRecyclerView: RecyclerView
    lateinit var completedTasksRecyclerView: RecyclerView
    /**
     * updateTaskLists fills this list in place. The adapter captures whichever instance exists
     * when it is built in onViewCreated, so a later reassignment without a new adapter would leave
     * the adapter on the old list.
     */
    @JvmField var upcomingTasksList: ArrayList<Task> = ArrayList()
    val projectsAndListsList: ArrayList<TaskList> = ArrayList()
    @JvmField val completedTasksList: ArrayList<Task> = ArrayList()
    lateinit var upcomingTasksAdapter: TaskAdapter
    lateinit var projectsAndListsAdapter: ChecklistAdapter2
    lateinit var completedTasksAdapter: TaskAdapter
    lateinit var projectsAndListsContainerView: View
    lateinit var completedTasksContainer: View
    lateinit var completedTasksDropdownLayout: View
    lateinit var completedTasksDropdownIcon: ImageView
    lateinit var completedTasksCount: TextView
    lateinit var upcomingTasksContainer: View
    lateinit var upcomingTasksDropdownLayout: View
    lateinit var upcomingTasksDropdownIcon: ImageView
    lateinit var upcomingTasksCount: TextView
    lateinit var barChart: BarChart
    lateinit var backIcon: ImageView
    lateinit var completedTasksCountTextView: TextView
    /**
     * Readiness flags for the three background loads. Each is set true on the UI thread by its own
     * callback, and showContentIfReady checks all three together.
     */
    var tasksLoaded = false
    var projectsLoaded = false
    var countsLoaded = false
    lateinit var mainScrollView: NestedScrollView
    lateinit var currentDateTextView: TextView
    lateinit var dayOfMonthTitleTextView: TextView
    lateinit var pendingTasksCountTextView: TextView
    lateinit var addActionFab: FloatingActionButton
    lateinit var mainProgressBar: ProgressBar

    // Sorting variables
    lateinit var sortByIcon: ImageView
    lateinit var sortOptionsRecyclerView: RecyclerView
    lateinit var sortOptionsAdapter: SortOptionsAdapter
    /**
     * Backing list for the horizontal sort chip row. applySortOptions keeps it at a single entry,
     * the label of the current choice.
     */
    val sortOptionsList = ArrayList<SortOption>()
    /**
     * One-hot record of the last sort chosen in the dialog. Importance starts selected to match
     * the initial load and the initial chip.
     */
    var importanceSort = true
    var urgencySort = false
    var dueDateSort = false
    var dateCreatedSort = false
    var alphabeticalSort = false
    lateinit var tasksSortByDialog: AlertDialog


    /**
     * Binds every view, wires the adapters and click handlers, builds the sort dialog and starts
     * the three background loads. showContentIfReady later reveals the scroll view once all of
     * their callbacks have reported.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upcomingTasksRecyclerView = view.findViewById(R.id.upcoming_tasks_recycler_view)
        projectsListsRecyclerView = view.findViewById(R.id.projects_and_lists_recycler_view)
        completedTasksRecyclerView = view.findViewById(R.id.completed_tasks_recycler_view)
        completedTasksContainer = view.findViewById(R.id.completed_tasks_container)
        completedTasksDropdownLayout = view.findViewById(R.id.completed_tasks_dropdown_layout)
        completedTasksDropdownIcon = view.findViewById(R.id.completed_tasks_dropdown_icon)
        completedTasksCount = view.findViewById(R.id.completed_tasks_count)
        projectsAndListsContainerView = view.findViewById(R.id.projects_and_lists_container_view)
        barChart = view.findViewById(R.id.dashboard_line_chat)
        completedTasksCountTextView = view.findViewById(R.id.completed_text_view)


        // Sorting views
        sortByIcon = view.findViewById(R.id.sort_icon)
        upcomingTasksContainer = view.findViewById(R.id.upcoming_tasks_container)
        sortOptionsRecyclerView = view.findViewById(R.id.sort_options_recycler_view)
        // Horizontal row that holds the single active sort chip.
        sortOptionsRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        sortOptionsAdapter = SortOptionsAdapter(sortOptionsList)
        sortOptionsRecyclerView.adapter = sortOptionsAdapter


        upcomingTasksDropdownLayout = view.findViewById(R.id.upcoming_tasks_dropdown_layout)
        upcomingTasksDropdownIcon = view.findViewById(R.id.upcoming_tasks_dropdown_icon)
        upcomingTasksCount = view.findViewById(R.id.upcoming_tasks_count)


        mainScrollView = view.findViewById(R.id.dashboard_scrollview)
        currentDateTextView = view.findViewById(R.id.default_dashboard_date_text_view)
        pendingTasksCountTextView = view.findViewById(R.id.dashboard_pending_work_text_view)
        mainProgressBar = view.findViewById(R.id.default_dashboard_progress_bar)
        addActionFab = view.findViewById(R.id.task_fab_add_action)
        backIcon = view.findViewById(R.id.back_icon)
        dayOfMonthTitleTextView = view.findViewById(R.id.main_day_date_text_view)

        completedTasksRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // A fresh list for each view creation. The TaskAdapter built next captures this instance,
        // and updateTaskLists fills it in place.
        upcomingTasksList = ArrayList()
        upcomingTasksAdapter = TaskAdapter(requireContext(), upcomingTasksList, DashboardUpcomingTaskClickListener(this))
        projectsAndListsAdapter = ChecklistAdapter2(projectsAndListsList, requireActivity(), this)

        upcomingTasksRecyclerView.adapter = upcomingTasksAdapter
        upcomingTasksRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        projectsListsRecyclerView.adapter = projectsAndListsAdapter
        projectsListsRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        completedTasksAdapter = TaskAdapter(requireContext(), completedTasksList, DashboardCompletedTaskClickListener(this))
        completedTasksRecyclerView.adapter = completedTasksAdapter


        // Set click listener for completed tasks dropdown layout
        completedTasksDropdownLayout.setOnClickListener { v ->
            // Check if recyclerview is visible and toggle it
            val isVisible = completedTasksRecyclerView.visibility == View.VISIBLE
            // Toggle: a visible list collapses and its icon turns to 180 degrees, and a hidden
            // list reappears with rotation 0. The rotation is read from the new visibility, so
            // icon and list cannot drift apart.
            completedTasksRecyclerView.visibility = if (isVisible) View.GONE else View.VISIBLE
            completedTasksDropdownIcon.rotation = if (completedTasksRecyclerView.visibility == View.VISIBLE) 0f else 180f
        }

        // Set click listener for upcoming tasks dropdown layout
        upcomingTasksDropdownLayout.setOnClickListener { v ->
            // Check if recyclerview is visible and toggle it
            val isVisible = upcomingTasksRecyclerView.visibility == View.VISIBLE
            // Same toggle as the completed section, applied to the upcoming list and its icon.
            upcomingTasksRecyclerView.visibility = if (isVisible) View.GONE else View.VISIBLE
            upcomingTasksDropdownIcon.rotation = if (upcomingTasksRecyclerView.visibility == View.VISIBLE) 0f else 180f
        }
        // With nested scrolling off, drags inside these lists go to the outer NestedScrollView, so
        // the dashboard scrolls as one page.
        upcomingTasksRecyclerView.isNestedScrollingEnabled = false
        projectsListsRecyclerView.isNestedScrollingEnabled = false

        // The pattern gives the full weekday name, a two-digit day, a comma and the full month
        // name, all in the device locale.
        val dateFormat = SimpleDateFormat("EEEE dd, MMMM", Locale.getDefault())
        currentDateTextView.text = dateFormat.format(Date().time)

        // Get the current day of the month
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the default time zone, the same one SimpleDateFormat used
        // above, so both texts show the same day.
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        // Set the day of the month to the TextView
        dayOfMonthTitleTextView.text = dayOfMonth.toString()

        // Set OnClickListener to the FAB
        addActionFab.setOnClickListener { v: View? ->
            val bottomSheetFragment = AllAddActionBottomSheetFragment()
            bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
        }

        // Set click listener for the back icon
        backIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }


        // Set click listeners for the sort by dialog
        val dialogView = layoutInflater.inflate(R.layout.dialog_layout_custom_view_for_tasks_sort_by_projects, null)
        val sortByImportance = dialogView.findViewById<View>(R.id.sort_by_importance_layout)
        val sortByUrgency = dialogView.findViewById<View>(R.id.sort_by_urgency_layout)
        val sortDueDate = dialogView.findViewById<View>(R.id.sort_by_due_date_layout)
        val sortByCreatedDate = dialogView.findViewById<View>(R.id.sort_by_created_date_layout)
        val sortByAlphabetically = dialogView.findViewById<View>(R.id.sort_alphabetically_layout)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialogView)

        // One dialog instance is created here and reused: sortByIcon shows it and applySortOptions
        // dismisses it.
        tasksSortByDialog = builder.create()
        val window = tasksSortByDialog.window
        if (window != null) {
            androidx.emoji2.text.h_2.g(0, window)
        }

        sortByImportance.setOnClickListener {
            // Argument order matches applySortOptions: importance, urgency, due date, date
            // created, alphabetical.
            applySortOptions(true, false, false, false, false)
        }

        sortByUrgency.setOnClickListener {
            applySortOptions(false, true, false, false, false)
        }

        sortDueDate.setOnClickListener {
            applySortOptions(false, false, true, false, false)
        }

        sortByCreatedDate.setOnClickListener {
            applySortOptions(false, false, false, true, false)
        }

        sortByAlphabetically.setOnClickListener {
            applySortOptions(false, false, false, false, true)
        }

        // Open dialog when sort by icon is clicked
        sortByIcon.setOnClickListener {
            tasksSortByDialog.show()
        }

        // Add default sort option
        sortOptionsList.clear()
        // Seeds the chip row with the importance option so it matches importanceSort before any
        // choice is made.
        sortOptionsList.add(SortOption(resources.getString(R.string.importance), importanceSort))
        // The cast requires the application's executorService to be a ThreadPoolExecutor; any
        // other type throws ClassCastException here.
        val threadPoolExecutor = (requireContext().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor
        // The result arrives off the UI thread, so the list update is posted with runOnUiThread.
        // Nothing is posted if the fragment is detached by then.
        val taskGroupingTask = TaskGroupingTask(requireContext(), true, false, false, false, false) { allTasks: AllTasks ->
            activity?.runOnUiThread {
                updateTaskLists(this, allTasks)
            }
        }
        // First of three independent loads. They may finish in any order, which is why each
        // callback sets its own flag and then calls showContentIfReady.
        threadPoolExecutor.execute(taskGroupingTask)

        // Clear the lists of projects and lists
        projectsAndListsList.clear()
        // Load projects and lists
        val threadPoolExecutor2 = (requireActivity().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor
        // Results come back through onFiltered, which this fragment implements.
        val filterTaskListsByCompletionTask = FilterTaskListsByCompletionTask(requireActivity().applicationContext, this)
        threadPoolExecutor2.execute(filterTaskListsByCompletionTask)

        // Load task counts
        val threadPoolExecutor3 = (requireActivity().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor
        // The loader gets the application's taskDao directly and reports back through onCount.
        val taskCountLoader = TaskCountLoader((requireActivity().applicationContext as ApplicationContext).taskDao, this)
        threadPoolExecutor3.execute(taskCountLoader)


        // requireContext and resources throw IllegalStateException when the fragment is detached.
        // In that case the trace is printed and the tutorial is skipped.
        try {
            val sharedPreferences = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            // The tutorial shows when the preference is false or missing.
            val tasksGuideTutorial = !sharedPreferences.getBoolean("general_tasks_guide_show", false)
            if (tasksGuideTutorial) {
                val activity = this.activity
                // Highlights the add FAB. The colour calls below take resource ids, not colour
                // values.
                val tutorialTarget = TapTarget.forView(addActionFab, resources.getString(R.string.text_tutorial_general_tasks_title), resources.getString(R.string.text_tutorial_general_tasks_desc))
                // Tutorial target styling
                tutorialTarget.outerCircleColor(R.color.colorAccent)
                tutorialTarget.outerCircleAlpha(0.96f)
                tutorialTarget.targetCircleColor(android.R.color.white)
                tutorialTarget.titleTextSize(26)
                tutorialTarget.titleTextColor(android.R.color.white)
                tutorialTarget.descriptionTextSize(18)
                tutorialTarget.titleTextColor(android.R.color.white)
                tutorialTarget.descriptionTextColor(android.R.color.white)
                tutorialTarget.textTypeface(Typeface.SANS_SERIF)
                tutorialTarget.dimColor(android.R.color.black)
                tutorialTarget.drawShadow(true)
                tutorialTarget.cancelable(true)
                tutorialTarget.tintTarget(true)
                tutorialTarget.transparentTarget(true)
                // TapTarget measures this radius in dp.
                tutorialTarget.targetRadius(35)
                // TasksGuideListener receives the tap target's click and dismiss callbacks.
                TapTargetView.showFor(activity, tutorialTarget, TasksGuideListener(this))
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    /**
     * The card and position are ignored: any checklist click opens
     * MainProductivityDashboardActivity with index extras 0 and 1, then finishes the current
     * activity, so back does not return here.
     */
    override fun onChecklistClicked(checklistCardView: MaterialCardView?, position: Int) {

        val context = requireActivity()
        val intent = Intent(context, MainProductivityDashboardActivity::class.java)
        intent.putExtra("dashboard_fragment_index_key", 0)
        intent.putExtra("task_fragment_index", 1)
        context.startActivity(intent)
        context.finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Every exception is swallowed here. In onStart only EventBusException is caught.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            // pass
        }
    }

    /**
     * Registers on every start. A repeat registration makes EventBus throw EventBusException,
     * which is printed and ignored.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }


    /**
     * Only redraws the upcoming list from the data it already holds; no reload is started. With no
     * thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onTaskEvent(event: TaskSavedEvent) {
        upcomingTasksAdapter.notifyDataSetChanged()
    }

    /**
     * Called from the loader's thread. The count reaches updateTaskCounts on the UI thread. If the
     * fragment is detached, nothing runs and countsLoaded stays false.
     */
    override fun onCount(count: Long) {
        activity?.runOnUiThread {
            countsLoaded = true
            updateTaskCounts(count)
            showContentIfReady()
        }
    }

    /**
     * Reloads both task lists on the application executor, using the same grouping flags as the
     * initial load in onViewCreated.
     */
    @Subscribe
    fun tasksLoadData(event: TasksChangedEvent) {
        val threadPoolExecutor =
            (requireContext().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor
        val taskGroupingTask = TaskGroupingTask(requireContext(), true, false, false, false, false, TaskGroupingTask.GroupedTasksCallback { allTasks: AllTasks -> activity?.runOnUiThread { updateTaskLists(this, allTasks) } })
        threadPoolExecutor.execute(taskGroupingTask)
    }

    /**
     * Starts one TaskGroupingTask for each true flag in the event, with only the matching position
     * set. A dialog choice sets one flag, so one reload runs. If an event set several, each
     * callback would call updateTaskLists and the last to finish would decide what is shown.
     */
    @Subscribe
    fun tasksSortOptionsEvent(event: TasksSortEvent) {
        val executorService =
            (requireContext().applicationContext as ApplicationContext).executorService
        if (event.sortByName) {
            val taskGroupingTask =
                TaskGroupingTask(requireContext(), true, false, false, false, false) { allTasks: AllTasks ->
                    activity?.runOnUiThread {
                        updateTaskLists(this, allTasks)
                    }
                }
            executorService.execute(taskGroupingTask)
        }
        if (event.sortByDueDate) {
            val taskGroupingTask =
                TaskGroupingTask(requireContext(), false, true, false, false, false) { allTasks: AllTasks ->
                    activity?.runOnUiThread {
                        updateTaskLists(this, allTasks)
                    }
                }
            executorService.execute(taskGroupingTask)
        }
        if (event.sortByPriority) {
            val taskGroupingTask =
                TaskGroupingTask(requireContext(), false, false, true, false, false) { allTasks: AllTasks ->
                    activity?.runOnUiThread {
                        updateTaskLists(this, allTasks)
                    }
                }
            executorService.execute(taskGroupingTask)
        }

        if (event.sortByCreated) {
            val taskGroupingTask =
                TaskGroupingTask(requireContext(), false, false, false, true, false) { allTasks: AllTasks ->
                    activity?.runOnUiThread {
                        updateTaskLists(this, allTasks)
                    }
                }
            executorService.execute(taskGroupingTask)
        }

        if (event.sortByStatus) {
            val taskGroupingTask =
                TaskGroupingTask(requireContext(), false, false, false, false, true) { allTasks: AllTasks ->
                    activity?.runOnUiThread {
                        updateTaskLists(this, allTasks)
                    }
                }
            executorService.execute(taskGroupingTask)
        }
    }

    /**
     * Reveals the content only after all three loads have reported. For example, tasks and counts
     * done with projects still pending keeps the progress bar up. Calls made before that change
     * nothing.
     */
    fun showContentIfReady() {
        if (tasksLoaded && projectsLoaded && countsLoaded) {
            mainProgressBar.visibility = View.GONE
            mainScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the dialog and posts the choice so tasksSortOptionsEvent reloads the lists. It
     * then records the flags and rebuilds the chip row. Each true flag clears the row and adds its
     * own label, so if several were true only the last one checked (alphabetical is checked last)
     * would remain.
     */
    fun applySortOptions(
        importance: Boolean,
        urgency: Boolean,
        dueDate: Boolean,
        dateCreated: Boolean,
        alphabetical: Boolean
    ) {
        tasksSortByDialog.dismiss()
        val sortEvent = TasksSortEvent(importance, urgency, dueDate, dateCreated, alphabetical)
        // EventBus delivers to this fragment's subscriber synchronously on this thread, so the
        // reload tasks are queued before the flags below change.
        EventBus.getDefault().post(sortEvent)

        importanceSort = importance
        urgencySort = urgency
        dueDateSort = dueDate
        dateCreatedSort = dateCreated
        alphabeticalSort = alphabetical

        if (importance) {
            sortOptionsList.clear()
            sortOptionsList.add(SortOption(resources.getString(R.string.importance), importanceSort))
        }
        if (urgency) {
            sortOptionsList.clear()
            sortOptionsList.add(SortOption(resources.getString(R.string.urgency), urgencySort))
        }
        if (dueDate) {
            sortOptionsList.clear()
            sortOptionsList.add(SortOption(resources.getString(R.string.due_date), dueDateSort))
        }
        if (dateCreated) {
            sortOptionsList.clear()
            sortOptionsList.add(SortOption(resources.getString(R.string.date_created), dateCreatedSort))
        }
        if (alphabetical) {
            sortOptionsList.clear()
            sortOptionsList.add(SortOption(resources.getString(R.string.alphabetical_order), alphabeticalSort))
        }

        // The chip adapter holds sortOptionsList, so this full refresh shows the replaced entry.
        sortOptionsAdapter.notifyDataSetChanged()

    }


    /**
     * Runs on the filter task's thread. The swap is posted to the UI thread and refills the same
     * list instance the adapter holds, replacing any earlier contents.
     */
    override fun onFiltered(filteredLists: ArrayList<TaskList>) {
        activity?.runOnUiThread {
            projectsAndListsList.clear()
            projectsAndListsList.addAll(filteredLists)
            projectsAndListsAdapter.notifyDataSetChanged()
            projectsLoaded = true
            showContentIfReady()
        }
    }

    /**
     * Builds one chart entry per date returned by DateUtils.getWeekDates for the current week.
     * Each entry has x set to the day-of-month value m(), counted on past the end of the first
     * date's month so x keeps rising (30, 31, 32, ...), and two stacked values: completed and
     * pending. A day with 7 tasks, 4 of them complete, gives x = m() and values [4, 3].
     */
    fun updateTaskCounts(pendingTasks: Long) {
        val incompleteTaskEntries = ArrayList<BarEntry>()
        // With no activity, nothing is queried and incompleteTaskEntries stays empty.
        if (activity != null) {
            try {
                var sumTotal: Long = 0
                // One date per day of the week that contains today. Entries are added in the order
                // DateUtils returns the dates.
                val simpleDateList = DateUtils.getWeekDates(LocalDate())
                for (simpleDate in simpleDateList) {

                    val instance2 = Calendar.getInstance()
                    instance2[Calendar.YEAR] = simpleDate.year
                    // Joda months are 1-based and Calendar months are 0-based, hence the minus
                    // one.
                    instance2[Calendar.MONTH] = simpleDate.monthOfYear - 1
                    instance2[Calendar.DAY_OF_MONTH] = simpleDate.dayOfMonth

                    val date = instance2.time
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Two copies of the same day, bounded at 00:00:00.000 and 23:59:59.999, give
                    // an inclusive range that covers the whole day in the default time zone.
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val startOfDay = calendar.time

                    val date2 = instance2.time
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = date2
                    calendar2[Calendar.HOUR_OF_DAY] = 23
                    calendar2[Calendar.MINUTE] = 59
                    calendar2[Calendar.SECOND] = 59
                    calendar2[Calendar.MILLISECOND] = 999
                    val endOfDay = calendar2.time

                    // Count the day's completed tasks, then all of its tasks
                    val completedTasksCount = (requireActivity().applicationContext as ApplicationContext).taskDao.queryBuilder().also { queryBuilder ->
                        queryBuilder.where(WhereCondition.PropertyCondition(TaskDao.Properties.TaskDate, " BETWEEN ? AND ?", arrayOf<Any>(startOfDay, endOfDay)))
                        // Both where calls are ANDed, so this counts only tasks in the day's range
                        // whose CompletionStatus equals COMPLETE.
                        queryBuilder.where(TaskDao.Properties.CompletionStatus.eq("COMPLETE"))
                    }.count()

                    // Total tasks dated that day minus the completed ones, so any status other
                    // than COMPLETE counts as pending. For example, 5 tasks with 2 complete gives
                    // 3.
                    val pendingTasksCount = (requireActivity().applicationContext as ApplicationContext).taskDao.queryBuilder().also { queryBuilder ->
                        queryBuilder.where(WhereCondition.PropertyCondition(TaskDao.Properties.TaskDate, " BETWEEN ? AND ?", arrayOf<Any>(startOfDay, endOfDay)))
                    }.count() - completedTasksCount

                    // Only completed counts are summed. sumTotal is the week's completed total and
                    // is compared with the loader's count below.
                    sumTotal += completedTasksCount

                    val floatArray = FloatArray(2)
                    floatArray[0] = completedTasksCount.toFloat()
                    floatArray[1] = pendingTasksCount.toFloat()

                    incompleteTaskEntries.add(BarEntry((simpleDateList[0].dayOfMonth + incompleteTaskEntries.size).toFloat(), floatArray))
                }
                val taskFooterText: String

                // If the loader's count equals the week's completed sum (say 6 and 6), the header
                // uses the '%s %d %s' form and the footer shows 0 with the upcoming label.
                // Otherwise, say count 9 and sum 6, the header shows 6 and the footer shows |6 -
                // 9| = 3 with the remaining label.
                if (pendingTasks == sumTotal) {
                    completedTasksCountTextView.text = String.format(
                        androidx.activity.y_2.n(requireContext()),
                        "%s %d %s", resources.getString(R.string.text_completed),
                        sumTotal, resources.getString(R.string.text_tasks_this_week)
                    )
                    taskFooterText = String.format(
                        androidx.activity.y_2.n(requireContext()),
                        "%d %s", 0, resources.getString(R.string.text_upcoming_tasks)
                    )
                } else {
                    completedTasksCountTextView.text = String.format(
                        androidx.activity.y_2.n(requireContext()),
                        "%d %s", sumTotal, resources.getString(R.string.text_tasks_completed_this_week)
                    )
                    taskFooterText = String.format(
                        androidx.activity.y_2.n(requireContext()),
                        "%d %s", Math.abs(sumTotal - pendingTasks),
                        resources.getString(R.string.text_remaining_tasks_this_week)
                    )
                }
                pendingTasksCountTextView.text = taskFooterText
                completedTasksCountTextView.visibility = View.VISIBLE
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Stack colours go by index: completed values draw in colorPrimary and pending values in
        // grey300, because the data set applies its colour list to each stack position in turn.
        val intArray = IntArray(2)
        intArray[0] = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        intArray[1] = ContextCompat.getColor(requireContext(), R.color.grey300)
        val templateColor = ColorTemplate.MATERIAL_COLORS
        val scheduleBarDataSet = BarDataSet(incompleteTaskEntries, "")
        val colors = ArrayList<Int>()
        for (i in 0..1) {
            colors.add(intArray[i])
        }
        scheduleBarDataSet.colors = colors
        // The chart holds a single data set, and setDrawValues(false) hides the numbers on its
        // bars.
        val barData = BarData(*arrayOf(scheduleBarDataSet))
        for (barDataSet in barData.dataSets) {
            barDataSet.setDrawValues(false)
        }
        // x values are one apart, so a width of 0.55 leaves a gap of 0.45 between bars.
        barData.barWidth = 0.55f
        val description = Description()
        description.text = ""
        val roundedBarRenderer = RoundedBarRenderer(
            barChart,
            barChart.animator, barChart.viewPortHandler
        )
        roundedBarRenderer.cornerRadius = 30
        // Swaps the chart's default renderer for RoundedBarRenderer, built on this chart's own
        // animator and viewport handler, with a corner radius of 30.
        barChart.renderer = roundedBarRenderer
        val fromAsset = Typeface.createFromAsset(requireContext().assets, "fonts/plusjakartasans_regular.ttf")
        // Base text colour for day mode. The night branch below overrides the axis text colours
        // but not the legend's.
        val parseColor = Color.parseColor("#707070")


        barChart.axisLeft.typeface = fromAsset
        barChart.axisLeft.textSize = 14f
        barChart.axisLeft.textColor = parseColor
        barChart.axisRight.typeface = fromAsset
        barChart.axisRight.textSize = 14f
        barChart.axisRight.textColor = parseColor
        barChart.xAxis.typeface = fromAsset
        barChart.xAxis.textSize = 14f
        barChart.xAxis.textColor = parseColor
        barChart.legend.typeface = fromAsset
        barChart.legend.textSize = 14f
        barChart.legend.textColor = parseColor
        barChart.data = barData
        barChart.description = description
        barChart.extraLeftOffset = 0f
        barChart.extraTopOffset = 0f
        barChart.extraRightOffset = 20f
        barChart.extraBottomOffset = 20f
        // Day mode uses a white background and border. Night mode switches to a grey900 background
        // with grey400 for the border and the axis text.
        if (!ThemeHelper.isNightMode(requireActivity().applicationContext)) {
            barChart.setBackgroundColor(Color.WHITE)
            barChart.setBorderColor(Color.WHITE)
        } else {
            barChart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey900))
            barChart.setBorderColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey400
                )
            )
            barChart.xAxis.textColor =
                ContextCompat.getColor(requireContext(), R.color.grey400)
            barChart.axisLeft.textColor =
                ContextCompat.getColor(requireContext(), R.color.grey400)
            barChart.axisRight.textColor =
                ContextCompat.getColor(requireContext(), R.color.grey400)
        }
        barChart.setNoDataText(getString(R.string.chart_no_data))
        // Start the left axis at zero
        barChart.axisLeft.axisMinimum = 0f
        // Granularity 1 keeps left-axis labels on whole task counts.
        barChart.axisLeft.granularity = 1.0f
        // Later calls win: the axes get 12f after the 14f set above, while the legend keeps
        // only 14f.
        barChart.axisRight.textSize = 12f
        barChart.axisLeft.textSize = 12f
        barChart.xAxis.textSize = 12f
        barChart.setBorderWidth(0f)
        barChart.setDrawValueAboveBar(false)
        // A tap highlights the whole stacked bar rather than one segment.
        barChart.setHighlightFullBarEnabled(true)
        barChart.axisRight.setDrawGridLines(false)
        barChart.axisLeft.setDrawGridLines(false)
        // Hides the topmost left-axis label.
        barChart.axisLeft.setDrawTopYLabelEntry(false)
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        val interpolator = Easing.EaseInOutQuad
        val chartAnimator = barChart.animator
        // phaseX and phaseY run from 0 to 1 with the same interpolator and 2000 ms duration. Only
        // the phaseY animator redraws the chart on each update. Because both
        // durations match, that listener keeps firing for the whole run.
        val objectAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f)
        objectAnimator.interpolator = interpolator
        objectAnimator.duration = 2000L
        val valueAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f)
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = 2000L
        valueAnimator.addUpdateListener { barChart.postInvalidate() }
        objectAnimator.start()
        valueAnimator.start()
        // The right axis draws no labels and the legend is hidden, so only the left-axis counts
        // and the day numbers are labelled.
        barChart.axisRight.setDrawLabels(false)
        barChart.legend.isEnabled = false
    }

    /**
     * Holds updateTaskLists as a static helper, so callbacks pass the fragment in explicitly.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_RESULT = 0

        /**
         * Must run on the UI thread after onViewCreated, and every caller posts it through
         * runOnUiThread. A non-empty group replaces its list in place, refreshes its adapter and
         * count, and shows its container. An empty group only hides its container, leaving the old
         * items in the list and adapter. tasksLoaded is set either way.
         */
        @JvmStatic
        fun updateTaskLists(fragment: DashboardFragment, allTasks: AllTasks) {
            // Separate completed tasks and upcoming tasks
            var completedTasks = allTasks.completedTasks
            if (completedTasks.isNotEmpty()) {
                fragment.completedTasksList.clear()
                fragment.completedTasksList.addAll(completedTasks)
                fragment.completedTasksAdapter.notifyDataSetChanged()
                fragment.completedTasksCount.text = completedTasks.size.toString()

                // Ensure the container view is visible
                fragment.completedTasksContainer.visibility = View.VISIBLE
            } else {
                fragment.completedTasksContainer.visibility = View.GONE
            }

            // Upcoming tasks
            val upcomingTasks = allTasks.upcomingTasks
            if (upcomingTasks.isNotEmpty()) {
                fragment.upcomingTasksList.clear()
                fragment.upcomingTasksList.addAll(upcomingTasks)

                fragment.upcomingTasksAdapter.notifyDataSetChanged()
                fragment.upcomingTasksCount.text = upcomingTasks.size.toString()

                // Ensure the container view is visible
                fragment.upcomingTasksContainer.visibility = View.VISIBLE

                // Refresh sort options
                fragment.sortOptionsAdapter.notifyDataSetChanged()
            } else {
                fragment.upcomingTasksContainer.visibility = View.GONE
            }

            // Update UI state and visibility
            fragment.tasksLoaded = true
            fragment.showContentIfReady()
        }
    }
}
