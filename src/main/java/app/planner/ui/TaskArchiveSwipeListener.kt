/*
 * Handles swipe and dismiss gestures on the today's-tasks list. For each reported row it deletes
 * the task from the task store, adds an archive record under the same uuid, removes the row from
 * the shown list and posts a TaskSelectedEvent. Both gesture callbacks run the same steps.
 * TasksFragment builds this listener with its own todaysTasks list and adapter, so each row is
 * read from and removed from one shared list.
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

class TaskArchiveSwipeListener(
    val fragment: TasksFragment,
    val tasks: MutableList<Task>,
    val adapter: TaskAdapter
) : SwipeTouchHelper.RecyclerSwipeCallback {
    /**
     * Each position indexes fragment.todaysTasks and then tasks. With the TasksFragment wiring
     * these are the same list, so each index is applied to that list as it stands at that point in
     * the loop.
     */
    override fun onItemsSwiped(recyclerView: RecyclerView, answers: IntArray) {
        for (pos in answers) {
            val task: Task = fragment.todaysTasks[pos]
            val context: ApplicationContext = fragment.requireContext().applicationContext as ApplicationContext

            // The row is deleted from the task store before the archive record is written. Because
            // the archive write uses insertOrReplace, archiving the same uuid twice leaves a
            // single record.
            context.taskDao.deleteByKey(task.uuid)
            val context1: ApplicationContext = fragment.requireContext().applicationContext as ApplicationContext
            // keep an archive record of the removed task
            context1.dataArchiveDao.insertOrReplace(DataArchive(task.uuid, 12))

            tasks.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }
        // After the per-row removal notices, the whole adapter is rebound so that every visible
        // row matches the list again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs the same delete, archive, remove and post steps as onItemsSwiped.
     */
    override fun onItemsDismissed(recyclerView: RecyclerView, answers: IntArray) {
        for (pos in answers) {
            val task: Task = fragment.todaysTasks[pos]
            val context: ApplicationContext = fragment.requireContext().applicationContext as ApplicationContext
            context.taskDao.deleteByKey(task.uuid)
            val context1: ApplicationContext = fragment.requireContext().applicationContext as ApplicationContext
            // keep an archive record of the removed task
            context1.dataArchiveDao.insertOrReplace(DataArchive(task.uuid, 12))
            tasks.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }
        adapter.notifyDataSetChanged()
    }

    override fun onSwipeStart() {}

    override fun onSwipeEnd() {}
}
