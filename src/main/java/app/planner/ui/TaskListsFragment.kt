/*
 * Shows the task lists and, once one is picked, that list's tasks in completed, overdue and
 * upcoming sections, swapping between two views inside one fragment. Loads run on the
 * application's executor service, and loadTasks and refreshTaskLists post their results back to
 * the UI thread. There, populateTaskData copies task results into the ArrayLists the adapters were
 * built on. EventBus events drive reloads, re-sorting and the add button's visibility, with
 * registration in onStart and removal in onDestroy. onViewCreated must run before anything else,
 * because it sets every lateinit view and adapter and then calls refreshTaskLists, which uses them
 * at once.
 */
package app.planner.ui

import android.content.Context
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
import androidx.emoji2.text.h_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import app.event.FlagEvent
import app.event.MutableTextEvent
import app.event.ReadyEvent
import app.event.TasksChangedEvent
import app.event.TasksSortEvent
import app.db.task.Task
import app.db.task.TaskList
import app.notification.SwipeTouchHelper
import app.tasks.LoadChecklistTasksTask
import app.tasks.LoadTaskListsTask
import app.tasks.list.TaskAdapter
import app.tasks.list.TaskListAdapter2
import app.ui.listeners.DialogCloseClickListener
import executor.DispatchRunnable2
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import schedule.AllTasks
import search.TaskListItem
import tabs.TabFragmentList
/**
 * Every use of callback goes through a safe call, so with the default null the edit and add
 * actions do nothing.
 */
class TaskListsFragment(val callback: TabFragmentList? = null) : Fragment(),
    TaskListAdapter2.DeleteActionListener,
    TaskListAdapter2.EditActionListener,
    TaskListAdapter2.TaskListClickListener {
    lateinit var taskListsView: View
    lateinit var tasksView: View
    lateinit var addTaskListFab: FloatingActionButton
    lateinit var taskListsRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var taskListsAdapter: TaskListAdapter2
    lateinit var taskListProgressBar: ProgressBar
    lateinit var taskListsNoDataView: View
    lateinit var todaysTasksRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var completedTasksRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var overdueTasksRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var todaysTasksAdapter: TaskAdapter
    lateinit var completedTasksAdapter: TaskAdapter
    lateinit var overdueTasksAdapter: TaskAdapter
    lateinit var completedTasksContainer: View
    lateinit var completedTasksDropDownLayout: View
    lateinit var completedDropDownIcon: ImageView
    lateinit var completedTasksCount: TextView
    lateinit var overdueTasksContainer: View
    lateinit var overdueTasksDropDownLayout: View
    lateinit var overdueDropDownIcon: ImageView
    lateinit var overdueTasksCount: TextView
    lateinit var tasksNoDataView: View
    /**
     * Set only by onTaskListClicked; tasksLoadData and the sort handlers reload against it.
     * refreshTaskLists does not clear it.
     */
    var selectedTaskList: TaskList? = null
    /**
     * These three lists are the adapters' own backing data, so they are changed in place with
     * clear and addAll and never reassigned.
     */
    @JvmField val completedTasks = ArrayList<Task>()
    @JvmField val todaysTasks = ArrayList<Task>()
    @JvmField val overdueTasks = ArrayList<Task>()
    /**
     * Backing list of taskListsAdapter, so adapter positions passed to the click callbacks index
     * it directly.
     */
    val taskListItems = ArrayList<TaskListItem>()

    override fun onEditClicked(position: Int) {
        // Editing passes true with the item's list, while the add button passes false and null.
        callback?.openTaskListEditor(true, taskListItems[position].taskList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taskListsView = view.findViewById(R.id.task_lists_view)
        tasksView = view.findViewById(R.id.tasks_view)
        addTaskListFab = view.findViewById(R.id.add_task_lists_fab)
        taskListsRecyclerView = view.findViewById(R.id.task_lists_recycler_view)
        todaysTasksRecyclerView = view.findViewById(R.id.todays_tasks_recycler_view)
        completedTasksRecyclerView = view.findViewById(R.id.completed_tasks_recycler_view)

        completedTasksContainer = view.findViewById(R.id.completed_tasks_container)
        completedTasksDropDownLayout = view.findViewById(R.id.completed_tasks_dropdown_layout)
        completedDropDownIcon = view.findViewById(R.id.completed_tasks_dropdown_icon)
        completedTasksCount = view.findViewById(R.id.completed_tasks_count)
        overdueTasksRecyclerView = view.findViewById(R.id.overdue_tasks_recycler_view)
        overdueTasksContainer = view.findViewById(R.id.overdue_tasks_container)
        overdueTasksDropDownLayout = view.findViewById(R.id.overdue_tasks_dropdown_layout)
        overdueDropDownIcon = view.findViewById(R.id.overdue_tasks_dropdown_icon)
        overdueTasksCount = view.findViewById(R.id.overdue_tasks_count)
        tasksNoDataView = view.findViewById(R.id.tasks_no_data_layout)


        // Each of the three task lists gets its own vertical LinearLayoutManager; a RecyclerView
        // without one lays out no items.
        completedTasksRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        overdueTasksRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        todaysTasksRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // All three adapters share the same context but get different click listener types built
        // around this fragment.
        todaysTasksAdapter = TaskAdapter(
            requireContext(),
            todaysTasks,
            TaskItemClickListener(this)
        )
        completedTasksAdapter = TaskAdapter(
            requireContext(),
            completedTasks,
            NoteItemClickListener(this)
        )
        overdueTasksAdapter = TaskAdapter(
            requireContext(),
            overdueTasks,
            ReminderItemClickListener(this)
        )



        completedTasksRecyclerView.adapter = completedTasksAdapter
        todaysTasksRecyclerView.adapter = todaysTasksAdapter
        overdueTasksRecyclerView.adapter = overdueTasksAdapter


        // The dropdown arrow rests at 0 degrees while the section is open and at 180 while it is
        // collapsed; the check reads the RecyclerView's current visibility rather than keeping a
        // separate flag.
        completedTasksDropDownLayout.setOnClickListener {
            if (completedTasksRecyclerView.visibility == View.GONE) {
                completedTasksRecyclerView.visibility = View.VISIBLE
                completedDropDownIcon.animate().rotation(0F)
            } else {
                completedTasksRecyclerView.visibility = View.GONE
                completedDropDownIcon.animate().rotation(180F)
            }
        }

        // Starts the overdue arrow in the collapsed position, matching populateTaskData, which
        // hides the overdue list whenever it fills it.
        overdueDropDownIcon.animate().rotation(180F)

        overdueTasksDropDownLayout.setOnClickListener {
            if (overdueTasksRecyclerView.visibility == View.GONE) {
                overdueTasksRecyclerView.visibility = View.VISIBLE
                overdueDropDownIcon.animate().rotation(0F)
            } else {
                overdueTasksRecyclerView.visibility = View.GONE
                overdueDropDownIcon.animate().rotation(180F)
            }
        }

        taskListsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // This fragment serves as the delete, edit and click listener for the task list adapter.
        taskListsAdapter = TaskListAdapter2(taskListItems, false, this, this, this)
        taskListsRecyclerView.adapter = taskListsAdapter
        taskListProgressBar = view.findViewById(R.id.task_lists_progress_bar)
        taskListsNoDataView = view.findViewById(R.id.task_lists_no_data_layout)

        addTaskListFab.setOnClickListener {
            callback?.openTaskListEditor(false, null)
        }

        val completedSwipeHandler = CompletedTaskSwipeHandler(
            this, completedTasks, completedTasksAdapter
        )

        val completedTaskSwipe = SwipeTouchHelper(
            completedTasksRecyclerView, completedSwipeHandler
        )
        // RecyclerView offers touches to its item touch listeners in the order they were added, so
        // this listener, built on the root view, sees each gesture before the swipe helper added
        // next. The overdue and today lists follow the same order.
        completedTasksRecyclerView.addOnItemTouchListener(ThirdParentTouchInterceptor(view))

        completedTasksRecyclerView.addOnItemTouchListener(completedTaskSwipe)

        val overdueTasksSwipeHandler = OverdueTaskSwipeHandler(
            this, overdueTasks, overdueTasksAdapter
        )

        val reminderSwipe = SwipeTouchHelper(
            overdueTasksRecyclerView, overdueTasksSwipeHandler
        )
        overdueTasksRecyclerView.addOnItemTouchListener(TouchInterceptGuard(view))
        overdueTasksRecyclerView.addOnItemTouchListener(reminderSwipe)

        val swipeCallback =  NotesSwipeCallback(
            this, todaysTasks, todaysTasksAdapter
        )

        val notesSwipe = SwipeTouchHelper(
            todaysTasksRecyclerView, swipeCallback
        )
        todaysTasksRecyclerView.addOnItemTouchListener(ParentTouchGuard(view))
        todaysTasksRecyclerView.addOnItemTouchListener(notesSwipe)

        // Passes true as the flag and switches to the task-list view, so the fragment always opens
        // on the lists, not on a list's tasks.
        refreshTaskLists(true)
        overdueTasksRecyclerView.isNestedScrollingEnabled = false
        completedTasksRecyclerView.isNestedScrollingEnabled = false
        todaysTasksRecyclerView.isNestedScrollingEnabled = false

        // The file name must match the one in onTaskListClicked so both read and write the same
        // preferences.
        val preferences = requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // A missing key reads as false, so the guide is shown until this key is stored as true.
        val createTasksShown = preferences.getBoolean("general_individual_create_tasks_guide_show", false)

        if(!createTasksShown) {
            val tapTarget = TapTarget.forView(addTaskListFab, resources.getString(R.string.create_checklists_cap), resources.getString(R.string.to_organize_checklists))
            tapTarget.outerCircleColor(R.color.tap_target_outer_circle)
            tapTarget.outerCircleAlpha(0.96f)
            tapTarget.targetCircleColor(android.R.color.white)
            tapTarget.titleTextSize(26)
            tapTarget.titleTextColor(android.R.color.white)
            tapTarget.descriptionTextSize(18)
            tapTarget.titleTextColor(android.R.color.white)
            tapTarget.descriptionTextColor(android.R.color.white)
            tapTarget.textTypeface(Typeface.SANS_SERIF)
            tapTarget.dimColor(android.R.color.black)
            tapTarget.drawShadow(true)
            tapTarget.cancelable(true)
            tapTarget.tintTarget(true)
            tapTarget.transparentTarget(true)
            tapTarget.targetRadius(35)

            // Needs the activity, not the fragment, since the overlay covers the whole window
            // around addTaskListFab.
            TapTargetView.showFor(
                requireActivity(),
                tapTarget,
                CreateTasksGuideListener(this)
            )
        }
    }

    override fun onDeleteClicked(position: Int) {
        // The item is captured when the dialog opens, so the delete listener acts on this
        // TaskListItem even if the list changes while the dialog is up.
        val taskList = taskListItems[position]
        val dialogView = layoutInflater.inflate(R.layout.custom_message_alert_dialog_layout, null)
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(dialogView)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val deleteButton = dialogView.findViewById<TextView>(R.id.dialog_positive_button)
        val cancelButton = dialogView.findViewById<TextView>(R.id.dialog_negative_button)

        val dialog = dialogBuilder.create()
        val window = dialog.window
        // The dialog's window is only styled when it exists; the call below is skipped otherwise.
        if (window != null) {
            h_2.g(
                Color.TRANSPARENT, window
            )
        }

        dialogTitle.text = resources.getString(R.string.rm_list_msg)

        // Deletion happens only through this listener, which gets the dialog, this fragment and
        // the captured item.
        deleteButton.setOnClickListener(
            DeleteTaskListClickListener(dialog, this, taskList)
        )

        cancelButton.setOnClickListener(
            DialogCloseClickListener(dialog, 1)
        )

        dialog.show()
    }

    override fun onTaskListClicked(position: Int) {
        // Stored first so later TasksChangedEvent and TasksSortEvent handlers know which list to
        // reload.
        selectedTaskList = taskListItems[position].taskList
        // Posts the list's title over EventBus for whatever subscribes to MutableTextEvent.
        EventBus.getDefault().post(MutableTextEvent(taskListItems[position].taskList.title))
        taskListsView.visibility = View.GONE
        tasksView.visibility = View.VISIBLE
        loadTasks(taskListItems[position].taskList)

        val preferences = requireContext().applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )
        // apply writes asynchronously, so the click handler does not wait on disk.
        preferences.edit().putBoolean(
            "task_list_tasks_showing",
            true
        ).apply()
    }

    fun loadTasks(tasklist: TaskList) {
        // The cast assumes the application object is ApplicationContext; any other Application
        // class throws ClassCastException here.
        val executor = (requireContext().applicationContext as ApplicationContext).executorService
        // The third argument is true and every sort flag is false; the sort-by-name path in
        // tasksSortOptionsEvent uses the same arguments.
        val loadChecklistTasksTask = LoadChecklistTasksTask(requireContext(), tasklist.uuid, true,
            sortByDueDate = false,
            sortByPriority = false,
            sortByCreated = false,
            sortByStatus = false,
            object : LoadChecklistTasksTask.ChecklistTasksCallback {
                override fun onGrouped(allTasks: AllTasks) {
                    // View updates are posted to the UI thread before the adapters and views are
                    // touched. Nothing is posted if the fragment has been detached by the time the
                    // load finishes.
                    activity?.runOnUiThread { populateTaskData(allTasks) }
                }
            })
        executor.execute(loadChecklistTasksTask)
    }

    /**
     * Runs on the UI thread. The empty-state view shows only when all three groups are empty, e.g.
     * 0 completed, 0 overdue and 0 upcoming; one overdue task alone hides it.
     */
    fun populateTaskData(allTasks: AllTasks) {
        val completedList = allTasks.completedTasks
        val upcomingList = allTasks.upcomingTasks
        val overdueList = allTasks.overdueTasks

        if (completedList.isEmpty() && overdueList.isEmpty() && upcomingList.isEmpty()) {
            tasksNoDataView.visibility = View.VISIBLE
        } else {
            tasksNoDataView.visibility = View.GONE
        }

        // Only a non-empty group replaces its backing list and notifies the adapter; an empty
        // group just hides its section and leaves the list as it was.
        if (completedList.isNotEmpty()) {
            completedTasks.clear()
            completedTasks.addAll(completedList)
            completedTasksAdapter.notifyDataSetChanged()
            // The count label shows the size of the new group, e.g. four completed tasks give "4".
            completedTasksCount.text = completedList.size.toString()
            completedTasksContainer.visibility = View.VISIBLE
        } else {
            completedTasksContainer.visibility = View.GONE
        }

        if (overdueList.isNotEmpty()) {
            overdueTasks.clear()
            overdueTasks.addAll(overdueList)
            overdueTasksAdapter.notifyDataSetChanged()
            overdueTasksCount.text = overdueList.size.toString()
            overdueTasksContainer.visibility = View.VISIBLE
            // overdue tasks start collapsed
            overdueTasksRecyclerView.visibility = View.GONE
        } else {
            overdueTasksContainer.visibility = View.GONE
        }

        // Upcoming tasks have no container or count; only the RecyclerView itself is shown or
        // hidden.
        if (upcomingList.isNotEmpty()) {
            todaysTasks.clear()
            todaysTasks.addAll(upcomingList)
            todaysTasksAdapter.notifyDataSetChanged()
            todaysTasksRecyclerView.visibility = View.VISIBLE
        } else {
            todaysTasksRecyclerView.visibility = View.GONE
        }
    }

    @Subscribe
    fun hideFabEvent(readyEvent: ReadyEvent) {
        // A ready event with true shows the add button; false removes it from layout with GONE.
        addTaskListFab.visibility = if (readyEvent.ready) View.VISIBLE else View.GONE
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.task_lists_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unregistering is swallowed, so destroying the fragment never
            // fails here.
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registration is only undone in onDestroy, so a later onStart registers again.
            // EventBus throws EventBusException for an already-registered subscriber, which is
            // caught here and printed.
            EventBus.getDefault().register(this)
        } catch (et: EventBusException) {
            et.printStackTrace()
        }
    }

    @Subscribe
    fun taskListReloadEvent(mxFlagEvent: FlagEvent) {
            // The event's flag goes straight to refreshTaskLists, which also returns the screen to
            // the task-list view.
            refreshTaskLists(mxFlagEvent.flag)
    }

    @Subscribe
    fun tasksLoadData(mxTasksChangedEvent: TasksChangedEvent) {
        // Reloads the last selected list. With no list selected yet, the event is ignored.
        if (selectedTaskList != null) {
            loadTasks(selectedTaskList!!)
        }
    }

    @Subscribe
    fun tasksSortOptionsEvent(mxTasksSortEvent: TasksSortEvent) {
        val executorService = (requireContext().applicationContext as ApplicationContext).executorService

        // Each true flag submits its own load, so an event with several flags set starts several
        // loads at once. Only the name sort passes true as the third argument. Results go to an
        // ActivityUiPoster wrapping this fragment.
        if (mxTasksSortEvent.sortByName)
            executorService.execute(
                selectedTaskList?.uuid?.let {
                    LoadChecklistTasksTask(
                        requireContext(), it, true,
                        sortByDueDate = false, sortByPriority = false,
                        sortByCreated = false, sortByStatus = false, ActivityUiPoster(this)
                    )
                }
            )

        if (mxTasksSortEvent.sortByDueDate)
            executorService.execute(
                selectedTaskList?.uuid?.let {
                    LoadChecklistTasksTask(
                        requireContext(), it, false,
                        sortByDueDate = true, sortByPriority = false,
                        sortByCreated = false, sortByStatus = false, ActivityUiPoster(this)
                    )
                }
            )

        if (mxTasksSortEvent.sortByPriority)
            executorService.execute(
                selectedTaskList?.uuid?.let {
                    LoadChecklistTasksTask(
                        requireContext(), it, false,
                        sortByDueDate = false, sortByPriority = true,
                        sortByCreated = false, sortByStatus = false, ActivityUiPoster(this)
                    )
                }
            )

        if (mxTasksSortEvent.sortByCreated)
            executorService.execute(
                selectedTaskList?.uuid?.let {
                    LoadChecklistTasksTask(
                        requireContext(), it, false,
                        sortByDueDate = false, sortByPriority = false,
                        sortByCreated = true, sortByStatus = false, ActivityUiPoster(this)
                    )
                }
            )

        if (mxTasksSortEvent.sortByStatus)
            executorService.execute(
                selectedTaskList?.uuid?.let {
                    LoadChecklistTasksTask(
                        requireContext(), it, false,
                        sortByDueDate = false, sortByPriority = false,
                        sortByCreated = false, sortByStatus = true, ActivityUiPoster(this)
                    )
                }
            )
    }

    fun refreshTaskLists(flag: Boolean) {
        // Always returns to the list view and shows the progress bar before the load starts;
        // nothing in this method hides the bar again.
        tasksView.visibility = View.GONE
        taskListsView.visibility = View.VISIBLE

        taskListProgressBar.visibility = View.VISIBLE

        val executorService = (requireContext().applicationContext as ApplicationContext).executorService

        // The loader gets the application context, and the flag is passed through unchanged from
        // the caller.
        val loadTaskListsTask = LoadTaskListsTask(requireContext().applicationContext, flag, object : LoadTaskListsTask.TaskListsWithCountCallback {
            override fun onTaskListsLoaded(taskListItems: ArrayList<TaskListItem>) {
                // The loaded items go back to the UI thread together with this fragment.
                // Nothing is posted if the fragment is no longer attached.
                this@TaskListsFragment.activity?.runOnUiThread(DispatchRunnable2(15, taskListItems, this@TaskListsFragment))
            }
        })

        // The load runs on the shared executor, so this method returns before any task lists
        // arrive.
        executorService.execute(loadTaskListsTask)
    }

    companion object { const val UNSET_POSITION = 0 }
}
