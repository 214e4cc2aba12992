/*
 * Hosts a two-label tab bar over a ViewPager2 whose pages come from the given TabFragmentList
 * through EditTabsAdapter. onViewCreated binds the views, opens the pager at startPosition and
 * styles the label pair to match the page shown. It then registers a page-change callback and
 * click handlers on the labels, the back icon and the sort icon. It also builds a task-sort dialog
 * and a task-list menu dialog, whose rows get handler classes also used for the labels and icons.
 * While EventBus registration lasts, from onStart to onDestroy, a MutableTextEvent renames the
 * task-lists label.
 */
package app.planner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.h_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.event.MutableTextEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import app.finance.ui3.EditTabsAdapter
import com.akexorcist.roundcornerprogressbar.ClickRouter
import org.quatevo.com.R
import tabs.TabFragmentList

class ProjectTabsFragment(val tabFragments: TabFragmentList?, val startPosition: Int) : Fragment() {

    /**
     * Android recreates fragments through the no-argument constructor, so a restored instance has
     * tabFragments null and opens at DEFAULT_TAB.
     */
    constructor() : this(null, DEFAULT_TAB)

    lateinit var viewPager: ViewPager2
    lateinit var tasksTextView: TextView
    lateinit var tasklistsTextView: TextView
    lateinit var sortByIcon: ImageView
    lateinit var taskSortDialog: AlertDialog
    lateinit var tasklistMenuDialog: AlertDialog
    lateinit var backIcon: ImageView
    @JvmField var isActive = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_project_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(R.id.fragment_projects_list_view_pager)
        tasksTextView = view.findViewById(R.id.tasks_action_view)
        tasklistsTextView = view.findViewById(R.id.tasklists_action_view)
        sortByIcon = view.findViewById(R.id.sort_icon)
        backIcon = view.findViewById(R.id.back_icon)

        // The pages are child fragments, managed by childFragmentManager and tied to this
        // fragment's lifecycle.
        viewPager.adapter = EditTabsAdapter(tabFragments, childFragmentManager, lifecycle)
        viewPager.setCurrentItem(startPosition)

        // The check reads the page actually shown after setCurrentItem. Page 0 marks the
        // task-lists label as selected, and any other page marks the tasks label.
        if (viewPager.currentItem == 0) {
            applySelectedStyle(tasklistsTextView)
            applyUnselectedStyle(tasksTextView)
        } else {
            applySelectedStyle(tasksTextView)
            applyUnselectedStyle(tasklistsTextView)
        }

        // Registered after the initial styling, so the first label state comes from the check
        // above and later page changes go to TabPageChangeListener.
        viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        // TaskListsClickHandler, TaskViewClickHandler, TaskSortBackClickHandler and
        // TaskSortDialogClickHandler are each created twice in this method, once with 0 and once
        // with 1. The two instances differ only in that integer.
        tasklistsTextView.setOnClickListener(TaskListsClickHandler(this, 0))
        tasksTextView.setOnClickListener(TaskViewClickHandler(this, 0))
        backIcon.setOnClickListener(TaskSortBackClickHandler(this, 0))
        sortByIcon.setOnClickListener(TaskSortDialogClickHandler(this, 0))

        // Sort dialog
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_task_sort, null)
        // Each row of the sort dialog layout is looked up by id and gets its own listener below.
        val dueLayout = dialogView.findViewById<View>(R.id.sort_by_importance)
        val newestLayout = dialogView.findViewById<View>(R.id.sort_by_urgency)
        val oldestLayout = dialogView.findViewById<View>(R.id.sort_by_due_date)
        val priorityLayout = dialogView.findViewById<View>(R.id.sort_by_date_created)
        val deleteLayout = dialogView.findViewById<View>(R.id.sort_by_alphabetical_order)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialogView)

        taskSortDialog = builder.create()

        // Skipped when the dialog has no window, as with the notes sort dialog.
        taskSortDialog.window?.let {
            h_2.g(0, it)
        }

        dueLayout.setOnClickListener(TaskSortDismissClickHandler(this, 0))
        newestLayout.setOnClickListener(ClickRouter(this, 28))
        oldestLayout.setOnClickListener(TaskListsClickHandler(this, 1))
        priorityLayout.setOnClickListener(TaskViewClickHandler(this, 1))
        deleteLayout.setOnClickListener(TaskSortBackClickHandler(this, 1))

        // Task list menu dialog
        val tasklistMenuDialogView =
            layoutInflater.inflate(R.layout.dialog_task_list_menu, null)
        // The task-list menu dialog reuses the a-z and z-a row ids. Its two rows take the second,
        // 1-valued instances of the sort-dialog and dismiss handler classes.
        val showCompletedLayout = tasklistMenuDialogView.findViewById<View>(R.id.sort_by_a_z)
        val reorderLayout = tasklistMenuDialogView.findViewById<View>(R.id.sort_by_z_a)
        val tasklistMenuDialogBuilder = AlertDialog.Builder(requireActivity())
        tasklistMenuDialogBuilder.setView(tasklistMenuDialogView)

        tasklistMenuDialog = tasklistMenuDialogBuilder.create()

        tasklistMenuDialog.window?.let {
            h_2.g(0, it)
        }

        showCompletedLayout.setOnClickListener(TaskSortDialogClickHandler(this, 1))
        reorderLayout.setOnClickListener(TaskSortDismissClickHandler(this, 1))
    }

    /**
     * The selected and unselected styles load the same font and differ only in text colour, so
     * colour alone marks the active tab.
     */
    fun applyUnselectedStyle(view: TextView) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.tag_color_08))
        view.typeface = ResourcesCompat.getFont(requireContext(), R.font.tab_label_font)
    }

    fun applySelectedStyle(view: TextView) {
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tab_selected_text
            )
        )
        view.typeface = ResourcesCompat.getFont(requireContext(), R.font.tab_label_font)
    }

    // Subscribe event - change the title on the tasks list tab
    @Subscribe
    fun changeTaskListTabTitle(event: MutableTextEvent) {
        // Under default EventBus settings this runs on the posting thread and replaces whatever
        // text the label had.
        tasklistsTextView.text = event.text
    }

    override fun onStart() {
        super.onStart()
        try {
            // register throws EventBusException if this object is already registered or has no
            // @Subscribe method. The exception is printed and the fragment continues.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Because unregistering happens in onDestroy, the label can still be renamed while the
            // fragment is stopped. Any exception here is ignored.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            // Ignore
        }
    }

    companion object {
        /**
         * Page 0 is the page for which onViewCreated marks the task-lists label as selected.
         */
        const val DEFAULT_TAB = 0
    }
}
