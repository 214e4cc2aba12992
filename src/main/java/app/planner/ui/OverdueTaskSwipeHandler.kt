/*
 * Removes overdue tasks that the user swipes away. Each reported position is deleted from the task
 * store, recorded in the archive store and dropped from the shown list, and then a
 * TaskSelectedEvent is posted through EventBus. The fragment, list and adapter come from the
 * caller, and the fragment also owns the overdue counter label.
 */
package app.planner.ui

import androidx.recyclerview.widget.RecyclerView
import app.db.task.Task
import app.event.TaskSelectedEvent
import org.greenrobot.eventbus.EventBus
import app.notification.SwipeTouchHelper
import app.tasks.list.TaskAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.DataArchive

class OverdueTaskSwipeHandler(
    private val fragment: TaskListsFragment,
    private val items: ArrayList<Task>,
    private val adapter: TaskAdapter
) : SwipeTouchHelper.RecyclerSwipeCallback {

    /**
     * Positions are handled in array order as given. For example, with positions [0] on three
     * items, the task at index 0 of overdueTasks is deleted by uuid and archived as
     * DataArchive(uuid, 12). It is then removed from items, and the counter shows 2.
     */
    override fun onItemsSwiped(recyclerView: RecyclerView, positions: IntArray) {
        for (i in positions.indices) {
            val position = positions[i]
            val task = fragment.overdueTasks[position]
            (fragment.requireContext().applicationContext as ApplicationContext).getTaskDao().deleteByKey(task.uuid)

            (fragment.requireContext().applicationContext as ApplicationContext).getDataArchiveDao()
                .insertOrReplace(DataArchive(task.uuid, 12))

            // Modify the items list
            items.removeAt(position)
            // Update UI for each task
            adapter.notifyItemRemoved(position)
            fragment.overdueTasksCount.text = items.size.toString()
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }

        // A full refresh after the loop redraws every row, even though each removal was already
        // announced.
        adapter.notifyDataSetChanged()

    }

    /**
     * A dismissal takes exactly the same steps as a swipe.
     */
    override fun onItemsDismissed(recyclerView: RecyclerView, positions: IntArray) {
        for (i in positions.indices) {
            val position = positions[i]
            val task = fragment.overdueTasks[position]
            (fragment.requireContext().applicationContext as ApplicationContext).getTaskDao().deleteByKey(task.uuid)

            (fragment.requireContext().applicationContext as ApplicationContext).getDataArchiveDao()
                .insertOrReplace(DataArchive(task.uuid, 12))

            // Modify the items list
            items.removeAt(position)
            // Update UI for each task
            adapter.notifyItemRemoved(position)
            fragment.overdueTasksCount.text = items.size.toString()
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Nothing happens at the start or end of a swipe.
     */
    override fun onSwipeStart() {

    }

    override fun onSwipeEnd() {

    }
}
