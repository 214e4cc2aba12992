/*
 * Removes swiped tasks from storage and from the on-screen list. onItemsSwiped and
 * onItemsDismissed run the same steps for each position. Each reads the task from the owning
 * fragment's todaysTasks, deletes it from the task DAO by uuid, stores a DataArchive row for that
 * uuid, removes it from notes, notifies the adapter and posts a TaskSelectedEvent. The swipe start
 * and end hooks do nothing.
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

class NotesSwipeCallback(val notesFragment: TaskListsFragment, val notes: ArrayList<Task>,
    val adapter: TaskAdapter) :
    SwipeTouchHelper.RecyclerSwipeCallback {
    override fun onSwipeStart() {
        // Do nothing
    }

    override fun onSwipeEnd() {
        // Do nothing
    }

    override fun onItemsSwiped(recyclerView: RecyclerView, positions: IntArray) {
        // Archive
        for (i in positions) {
            // The same position i reads from the fragment's todaysTasks and removes from notes, so
            // the code expects both lists to share one order.
            val task = notesFragment.todaysTasks[i]
            (notesFragment.requireContext().applicationContext as ApplicationContext)
                .taskDao
                .deleteByKey(task.uuid)
            (notesFragment.requireContext().applicationContext as ApplicationContext).dataArchiveDao.insertOrReplace(
                DataArchive(task.uuid, 12)
            )
            notes.removeAt(i)
            adapter.notifyItemRemoved(i)
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }
        // Runs once after the loop and redraws every row, in addition to the per-item removal
        // notices.
        adapter.notifyDataSetChanged()
    }

    override fun onItemsDismissed(recyclerView: RecyclerView, positions: IntArray) {
        // Delete
        for (i in positions) {
            val task = notesFragment.todaysTasks[i]
            (notesFragment.requireContext().applicationContext as ApplicationContext)
                .taskDao
                .deleteByKey(task.uuid)
            (notesFragment.requireContext().applicationContext as ApplicationContext).dataArchiveDao.insertOrReplace(
                DataArchive(task.uuid, 12)
            )
            notes.removeAt(i)
            adapter.notifyItemRemoved(i)
            EventBus.getDefault().post(TaskSelectedEvent(task))
        }
        adapter.notifyDataSetChanged()
    }
}
