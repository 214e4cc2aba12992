package app.widget.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.db.task.Task
import app.helpers.DashboardHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.widgets.tasks.TasksBroadcastReceiver

/**
 * Supplies the rows of the tasks widget list. The items are today's tasks, reloaded in onCreate
 * and onDataSetChanged.
 */
class TasksRemoteViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    // To store the current list of items to display in the widget.
    private val items: ArrayList<Task?> = ArrayList()

    /**
     * Returns the number of items in this widget.
     *
     * @return Number of items.
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns the view (ID) for this widget at the given position.
     *
     * @param position The current index.
     * @return The widget view at the provided index.
     */
    override fun getViewAt(position: Int): RemoteViews {
        // Declare a data object to hold input for ListView item.
        val listRow = RemoteViews(
            context.packageName, R.layout.tasks_widget_list_item
        )

        // A position outside the list gets a blank row with no icons and no click intent instead
        // of an exception.
        if (position < 0 || position >= items.size) {
            listRow.setTextViewText(R.id.task_title_view, "")
            listRow.setTextViewText(R.id.time_view, "")
            listRow.setImageViewResource(R.id.mark_complete_view, 0)
            listRow.setImageViewResource(R.id.mark_imp_view, 0)
            listRow.setOnClickFillInIntent(R.id.task_select_view, null)
            return listRow
        }

        // Fetch the task at this position.
        val task = items!![position]

        // This cast requires the application class to be ApplicationContext.
        val appContext = context.applicationContext as ApplicationContext
        val taskListDao = appContext.checklistDao
        // The list is looked up by the task's checklistUuid. When no list is found, the time view
        // shows the default tasks title.
        val taskList = taskListDao.load(task!!.checklistUuid)

        // 1. First set background.
        listRow.setInt(
            R.id.task_select_view,
            "setBackgroundResource",
            if (DashboardHelper.isDarkMode(context)) R.drawable.bcg_task_dark else R.drawable.bcg_task_white
        )

        // 2. Set the rest of the items.
        listRow.setTextViewText(R.id.task_title_view, task.title)

        // 2.1 Title
        listRow.setInt(
            R.id.task_title_view,
            "setTextColor",
            DashboardHelper.getThemeColor(context)
        )

        // 2.2
        listRow.setTextViewText(
            R.id.time_view,
            taskList?.title
                ?: context.resources?.getString(R.string.default_tasks_title_view)
        )

        // The check icon and the click action at 372 both depend on completionStatus equalling
        // "COMPLETE", ignoring case. Change them together.
        listRow.setImageViewResource(
            R.id.mark_complete_view,
            if (task.completionStatus.equals(
                    "COMPLETE",
                    ignoreCase = true
                )
            ) R.drawable.ic_round_check_circle_24 else R.drawable.round_radio_button_unchecked_24
        )
        // The star icon and the important action at 383 both depend on important. Change them
        // together.
        listRow.setImageViewResource(
            R.id.mark_imp_view,
            if (task.important
            ) R.drawable.round_star_24 else R.drawable.round_star_outline_24
        )

        // 2.2 Click marking
        val markCompleteBundle = Bundle()
        // This bundle is shared by both intents, so the receiver reads the same "task_id" key for
        // either action.
        markCompleteBundle.putString("task_id", task.uuid)
        val markCompleteIntent = Intent(context, TasksBroadcastReceiver::class.java)
        markCompleteIntent.setAction(
            if (task.completionStatus.equals(
                    "COMPLETE",
                    ignoreCase = true
                )
            ) "action_mark_task_incomplete" else "action_mark_task_complete"
        )
        markCompleteIntent.putExtras(markCompleteBundle)
        // A fill-in intent is merged into the collection's pending-intent template, so only the
        // action and extras are given here.
        listRow.setOnClickFillInIntent(R.id.mark_complete_view, markCompleteIntent)
        // 2.3 Important marking
        val markImportantIntent = Intent(context, TasksBroadcastReceiver::class.java)
        markImportantIntent.setAction(
            if (task.important
            ) "action_mark_task_unimportant" else "action_mark_task_important"
        )
        markImportantIntent.putExtras(markCompleteBundle)
        listRow.setOnClickFillInIntent(R.id.mark_imp_view, markImportantIntent)

        // Return the RemoteViews object.
        return listRow
    }

    /**
     * Used to indicate a loading view.
     *
     * @return Loading view. Null for default.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * The amount of distinct view types possible in this widget.
     *
     * @return View type count.
     */
    override fun getViewTypeCount(): Int {
        // Every row, including the blank one, uses the same layout.
        return 1
    }

    /**
     * Get the items' ID from a specific index.
     *
     * @param position Item index.
     *
     * @return Item ID.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * @return True only if all items' ids are stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Loads today's tasks.
     */
    override fun onCreate() {
        val todayTasks = DashboardHelper.getTodayTasks(context)
        items.clear()
        items.addAll(todayTasks)
    }

    /**
     * Reloads today's tasks.
     */
    override fun onDataSetChanged() {
        val todayTasks = DashboardHelper.getTodayTasks(context)
        items.clear()
        items.addAll(todayTasks)
    }

    override fun onDestroy() {
        // Nothing here really.
    }
}
