/*
 * Shows the user's tasks in three groups: upcoming (held in todaysTasks), overdue and completed.
 * Each group is a RecyclerView over a list the fragment owns, with a TaskAdapter that opens
 * DetailActivity when a row is tapped. onViewCreated binds the views, attaches adapters and swipe
 * helpers, then queues a TaskGroupingTask on the app's executor. The grouped AllTasks comes back
 * through a callback, and applyTasksData copies each non-empty group into its backing list. While
 * registered on EventBus, the fragment reloads on TasksChangedEvent, reloads with sort keys on
 * TasksSortEvent, and shows or hides the add button on ReadyEvent.
 */
package app.planner.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ViewAnimations
import app.db.task.Task
import app.event.ReadyEvent
import app.event.TasksChangedEvent
import app.event.TasksSortEvent
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import app.finance.ui2.ClickDispatcher
import app.notification.SwipeTouchHelper
import app.tasks.TaskGroupingTask
import app.tasks.list.TaskAdapter
import com.akexorcist.roundcornerprogressbar.ClickRouter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import executor.DispatchRunnable2
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import schedule.AllTasks

/**
 * The NotifyDataSetChanged lint warning is silenced for the whole class because applyTasksData
 * replaces each list wholesale and then rebinds it with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class TasksFragment : Fragment() {
    lateinit var addTaskFab: FloatingActionButton
    lateinit var todaysTasksRecyclerView: RecyclerView
    lateinit var completedTasksRecyclerView: RecyclerView
    lateinit var overdueTasksRecyclerView: RecyclerView
    lateinit var todaysTasksAdapter: TaskAdapter
    lateinit var completedTasksAdapter: TaskAdapter
    lateinit var completedTasksContainer: View
    lateinit var progressBar: ProgressBar
    lateinit var completedTasksDropDownLayout: View
    lateinit var completedTasksDropDownIcon: ImageView
    lateinit var completedTasksCount: TextView
    lateinit var overdueTasksAdapter: TaskAdapter
    lateinit var overdueTasksContainer: View
    lateinit var overdueTasksDropDownLayout: View
    lateinit var overdueDropDownIcon: ImageView
    lateinit var overdueTasksCount: TextView

    lateinit var noDataView: View
    @JvmField val completedTasks: ArrayList<Task> = ArrayList()
    @JvmField val todaysTasks: ArrayList<Task> = ArrayList()
    @JvmField val overdueTasks: ArrayList<Task> = ArrayList()

    /**
     * Views are found first, then layout managers, adapters and touch listeners are attached, and
     * only then is the grouping run queued. That run's result writes into these adapters and
     * views, so they must already be set up when it arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        todaysTasksRecyclerView = view.findViewById(R.id.todays_tasks_recycler_view)
        completedTasksRecyclerView = view.findViewById(R.id.completed_tasks_recycler_view)
        completedTasksContainer = view.findViewById(R.id.completed_tasks_container)
        completedTasksDropDownLayout = view.findViewById(R.id.completed_tasks_dropdown_layout)
        completedTasksDropDownIcon = view.findViewById(R.id.completed_tasks_dropdown_icon)
        completedTasksCount = view.findViewById(R.id.completed_tasks_count)
        overdueTasksRecyclerView = view.findViewById(R.id.overdue_tasks_recycler_view)
        overdueTasksContainer = view.findViewById(R.id.overdue_tasks_container)
        overdueTasksDropDownLayout = view.findViewById(R.id.overdue_tasks_dropdown_layout)
        overdueDropDownIcon = view.findViewById(R.id.overdue_tasks_dropdown_icon)
        overdueTasksCount = view.findViewById(R.id.overdue_tasks_count)
        noDataView = view.findViewById(R.id.tasks_no_data_layout)
        addTaskFab = view.findViewById(R.id.add_tasks_fab)
        progressBar = view.findViewById(R.id.tasks_progress_bar)

        //set up recycler views
        completedTasksRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        overdueTasksRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        todaysTasksRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )

        //adapters
        todaysTasksAdapter = TaskAdapter(
            requireContext(),
            todaysTasks,
            TaskAdapter.OnTaskClickListener { _, position ->
                //Start DetailActivity with the task

                    val intent = Intent(requireActivity(), DetailActivity::class.java)
                    // The tapped row's position picks the task from the list the adapter shows.
                    intent.putExtra(DetailActivity.EXTRA_KEY_UI, MemorisingEvent(position, todaysTasks[position]))
                    startActivity(intent)
            })
        // A tap looks up completedTasks by adapter position, so the position matches only while
        // the adapter shows this same list unchanged; the overdue adapter below follows the same
        // rule with overdueTasks.
        completedTasksAdapter = TaskAdapter(
            requireContext(),
            completedTasks,
            TaskAdapter.OnTaskClickListener { _, position ->
                val intent = Intent(requireActivity(), DetailActivity::class.java)
                intent.putExtra(
                    DetailActivity.EXTRA_KEY_UI,
                    MemorisingEvent(position, completedTasks[position])
                )
                startActivity(intent)
            })

        overdueTasksAdapter = TaskAdapter(
            requireContext(),
            overdueTasks,
            TaskAdapter.OnTaskClickListener { _, position ->
                val intent = Intent(requireActivity(), DetailActivity::class.java)
                intent.putExtra(
                    DetailActivity.EXTRA_KEY_UI,
                    MemorisingEvent(position, overdueTasks[position])
                )
                startActivity(intent)
            })


        //set the adapters
        completedTasksRecyclerView.adapter = completedTasksAdapter
        todaysTasksRecyclerView.adapter = todaysTasksAdapter
        overdueTasksRecyclerView.adapter = overdueTasksAdapter

        completedTasksDropDownLayout.setOnClickListener(
            ClickRouter(
                this,
                29
            )
        )
        // The overdue group's arrow is turned 180 degrees at setup, so it starts in its rotated
        // position before any tap on the dropdown.
        overdueDropDownIcon.animate().rotation(180F)
        overdueTasksDropDownLayout.setOnClickListener(
            ClickDispatcher(
                this,
                28
            )
        )
        addTaskFab.setOnClickListener(
            ActionClickListener2(
                this,
                0
            )
        )
        // Each list gets its own SwipeTouchHelper. Its callback holds that list and its adapter,
        // so a swipe only changes the group it happened in.
        val completedSw = SwipeTouchHelper(
            completedTasksRecyclerView,
            CompletedTaskSwipeCallback(
                this,
                completedTasks,
                completedTasksAdapter
            )
        )

        // The intercept listener is added before the swipe helper. RecyclerView offers each touch
        // to its item touch listeners in the order they were added, so this listener sees every
        // touch first.
        completedTasksRecyclerView.addOnItemTouchListener(
            TouchInterceptListener(
                view
            )
        )
        completedTasksRecyclerView.addOnItemTouchListener(completedSw)

        val overdueSw = SwipeTouchHelper(
            overdueTasksRecyclerView,
            OverdueTaskSwipeCallback(
                this,
                overdueTasks,
                overdueTasksAdapter
            )
        )

        overdueTasksRecyclerView.addOnItemTouchListener(
            ParentTouchInterceptor(
                view
            )
        )
        overdueTasksRecyclerView.addOnItemTouchListener(overdueSw)

        val todaysSw = SwipeTouchHelper(
            todaysTasksRecyclerView,
            TaskArchiveSwipeListener(
                this,
                todaysTasks,
                todaysTasksAdapter
            )
        )
        todaysTasksRecyclerView.addOnItemTouchListener(
            SecondParentTouchInterceptor(
                view
            )
        )
        todaysTasksRecyclerView.addOnItemTouchListener(todaysSw)

        // With nested scrolling off, none of the three lists sends nested-scroll events to its
        // parent.
        overdueTasksRecyclerView.isNestedScrollingEnabled = false
        completedTasksRecyclerView.isNestedScrollingEnabled = false
        todaysTasksRecyclerView.isNestedScrollingEnabled = false
        // The spinner stays visible until applyTasksData hides it, which happens when the grouping
        // result arrives.
        progressBar.visibility = View.VISIBLE

        //wait for data to be grouped so that we have all the
        //relevant tasks then post them in here..grouping happens concurrently
        //so it will return with all data in the callback...
        //as such all view modifications should be done in there
        ((requireContext().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            TaskGroupingTask(
                requireContext(),
                true,
                false,
                false,
                false,
                false,
                TasksGroupedCallback(this)
            )
        )

        //bypass the guide if showcase was activated
        val sharedPref = requireContext().applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        // The guide shows when the flag is false or has never been stored, since the default is
        // false. The flag lives in the app-wide preference file named above.
        if (!sharedPref.getBoolean(
                "general_individual_create_tasks_guide_show",
                false
            )
        ) {
            val options = TapTarget.forView(addTaskFab, resources.getString(R.string.tap_to_new_task_title), resources.getString(R.string.tap_to_new_task))

            options.outerCircleColor(R.color.green_actual)
            options.tintTarget(true)
            options.targetCircleColor(android.R.color.white)
            options.titleTextSize(26)
            options.titleTextColor(android.R.color.white)
            options.descriptionTextSize(18)
            options.titleTextColor(android.R.color.white)
            options.descriptionTextColor(android.R.color.white)
            options.textTypeface(Typeface.SANS_SERIF)
            options.dimColor(android.R.color.black)
            options.drawShadow(true)
            options.cancelable(true)
            // Because the guide was made cancelable, it can be dismissed. AddTaskGuideListener
            // receives the guide's callbacks.
            TapTargetView.showFor(
                requireActivity(),  // Activity
                options,  // Options
                AddTaskGuideListener(this)
            )
        }
    }

    /**
     * The layout is inflated with attachToRoot set to false, because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_tasks, container, false)
    }

    /**
     * Registration happens in onStart and unregistration here in onDestroy, so a stopped fragment
     * that is not yet destroyed still receives events. Any exception from unregister is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (alreadyReleased: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // A second onStart before onDestroy calls register again. EventBus rejects an
            // already-registered subscriber with an EventBusException, which is caught and printed
            // here.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    /**
     * This touches views, so it must run on the UI thread. A group that comes back empty keeps its
     * old items in its backing list; only its container or list is hidden. noDataView is shown
     * when all three groups are empty and hidden as soon as any group has tasks.
     */
    fun applyTasksData(allTasks: AllTasks) {
        progressBar.visibility = View.GONE
        val completedTasks: List<Task> = allTasks.completedTasks
        val noCompletedGroup = completedTasks.isEmpty()

        val todaysTasks: List<Task> = allTasks.upcomingTasks
        val overdueTasks: List<Task> = allTasks.overdueTasks

        // Example: 0 completed, 0 overdue and 2 upcoming means noDataView is hidden, the completed
        // container is hidden, and only today's list is refilled and shown.
        if (noCompletedGroup && overdueTasks.isEmpty() && todaysTasks.isEmpty()) {
            noDataView.visibility = View.VISIBLE
            //show the FAB for creating new tasks
            ViewAnimations.bounceAnimation(addTaskFab, 800, true)
        } else {
            noDataView.visibility = View.GONE
        }
        if (!noCompletedGroup) {
            //set the completed tasks group

            this.completedTasks.clear()
            this.completedTasks.addAll(completedTasks)
            completedTasksAdapter.notifyDataSetChanged()
            // The count label shows the size of the new group; for example, 3 completed tasks set
            // the text to "3".
            completedTasksCount.text = completedTasks.size.toString()
            completedTasksContainer.visibility = View.VISIBLE
        } else {
            //hide the completed tasks group
            completedTasksContainer.visibility = View.GONE
        }


        //set the overdue tasks if theye are any
        if (!overdueTasks.isEmpty()) {
            //populate the overdue tasks
            this.overdueTasks.clear()
            this.overdueTasks.addAll(overdueTasks)
            overdueTasksAdapter.notifyDataSetChanged()
            overdueTasksCount.text = overdueTasks.size.toString()
            overdueTasksContainer.visibility = View.VISIBLE
            // The if/else is an expression whose result has its visibility set to GONE. This
            // branch yields overdueTasksRecyclerView, so the container shows but the list inside
            // it is hidden. The else branch yields the container, which hides the whole group.
            overdueTasksRecyclerView
        } else {
            overdueTasksContainer
        }.visibility = View.GONE

        // Today's group has no container or count label, so only its RecyclerView is shown or
        // hidden.
        if (!todaysTasks.isEmpty()) {
            this.todaysTasks.clear()
            this.todaysTasks.addAll(todaysTasks)
            todaysTasksAdapter.notifyDataSetChanged()

            todaysTasksRecyclerView.visibility = View.VISIBLE
        } else {
            todaysTasksRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Reloads using the same sort arguments as onViewCreated. With the default posting thread mode
     * this runs on the poster's thread, so the view work is handed to the UI thread through
     * DispatchRunnable2. If the fragment has no activity when grouping finishes, the result is
     * dropped.
     */
    @Subscribe
    fun tasksLoadData(event: TasksChangedEvent) {
        //we need to reload the data here
        ((requireContext().applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            TaskGroupingTask(
                requireContext(), true, false, false, false, false,
                object : TaskGroupingTask.GroupedTasksCallback {
                    override fun onGrouped(set: AllTasks) {
                        activity?.runOnUiThread(DispatchRunnable2(16, this@TasksFragment, set))
                    }
                })
        )
    }

    @Subscribe
    fun hideFabEvent(event: ReadyEvent) {
        // This changes a view directly, so under the default posting thread mode a ReadyEvent must
        // be posted from the UI thread. The view exists by then because registration happens in
        // onStart, after onViewCreated.
        addTaskFab.visibility = (if (event.ready) View.VISIBLE else View.GONE)
    }

    @Subscribe
    fun tasksSortOptionsEvent(event: TasksSortEvent) {
        // Each true flag in the event queues its own grouping run. An event with two flags set
        // starts two runs on the executor, and whichever finishes last decides what is shown.
        val sorting = (requireContext().applicationContext as ApplicationContext).executorService
        // sortBy captures the executor once. Each call below passes exactly one true key, in the
        // parameter order of loadTasks: date, title, priority, created, done status.
        val sortBy = { sortDate: Boolean,
                       sortTitle: Boolean,
                       sortPriority: Boolean,
                       sortCreated: Boolean,
                       sortDoneStatus: Boolean ->
            sorting.execute(
                TaskGroupingTask(
                    requireContext(),
                    sortDate,
                    sortTitle,
                    sortPriority,
                    sortCreated,
                    sortDoneStatus,
                    FragmentUiPoster(this)
                )
            )
        }
        // The flags are checked in this fixed order: name, due date, priority, created, status.
        if (event.sortByName) {
            sortBy(
                true,
                false,
                false,
                false,
                false
            )
        }
        if (event.sortByDueDate) {
            sortBy(
                false,
                true,
                false,
                false,
                false
            )
        }
        if (event.sortByPriority) {
            sortBy(
                false,
                false,
                true,
                false,
                false
            )
        }
        if (event.sortByCreated) {
            sortBy(
                false,
                false,
                false,
                true,
                false
            )
        }
        if (event.sortByStatus) {
            sortBy(
                false,
                false,
                false,
                false,
                true
            )
        }
    }

    /**
     * Queues one grouping run with the given sort keys; FragmentUiPoster hands the result to
     * applyTasksData on the UI thread.
     */
    fun loadTasks(sortDate: Boolean, sortTitle: Boolean, sortPriority: Boolean, sortCreated: Boolean, sortDoneStatus: Boolean) {
        (requireContext().applicationContext as ApplicationContext).executorService.execute(
            TaskGroupingTask(requireContext(), sortDate, sortTitle, sortPriority, sortCreated, sortDoneStatus, FragmentUiPoster(this))
        )
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
