/*
 * Handles swipe and dismiss gestures on the overdue-task list. For each reported index it reads
 * the task from the fragment's overdueTasks, deletes it from the task table and writes a
 * DataArchive row for the same uuid. It then removes the entry from the tasks list, notifies the
 * adapter, refreshes overdueTasksCount and posts a TaskSelectedEvent. Dismissing and swiping run
 * the same steps, and swipe start and end do nothing.
 */
package app.planner.ui

import androidx.recyclerview.widget.RecyclerView
import app.db.task.Task
import app.event.TaskSelectedEvent
import app.notification.SwipeTouchHelper
import app.tasks.list.TaskAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.DataArchive
import org.greenrobot.eventbus.EventBus
class OverdueTaskSwipeCallback(val fragment: TasksFragment, val tasks: ArrayList<Task>, val adapter: TaskAdapter) : SwipeTouchHelper.RecyclerSwipeCallback {

  override fun onItemsDismissed(recyclerView: RecyclerView, indices: IntArray) {
    for (index in indices) {
      // The index is read from the fragment's overdueTasks but removed from tasks, so both lists
      // must hold the same order.
      val task = fragment.overdueTasks[index]
      (fragment.requireContext().applicationContext as ApplicationContext).taskDao.deleteByKey(task.uuid)
      (fragment.requireContext().applicationContext as ApplicationContext).dataArchiveDao.insertOrReplace(DataArchive(task.uuid, 12))
      tasks.removeAt(index)
      adapter.notifyItemRemoved(index)
      // The label is taken from tasks.size after each removal, so it counts what is left.
      fragment.overdueTasksCount.text = tasks.size.toString()
      EventBus.getDefault().post(TaskSelectedEvent(task))
    }
    adapter.notifyDataSetChanged()
  }

  override fun onItemsSwiped(recyclerView: RecyclerView, indices: IntArray) {
    for (index in indices) {
      val task = fragment.overdueTasks[index]
      (fragment.requireContext().applicationContext as ApplicationContext).taskDao.deleteByKey(task.uuid)
      (fragment.requireContext().applicationContext as ApplicationContext).dataArchiveDao.insertOrReplace(DataArchive(task.uuid, 12))
      tasks.removeAt(index)
      adapter.notifyItemRemoved(index)
      fragment.overdueTasksCount.text = tasks.size.toString()
      EventBus.getDefault().post(TaskSelectedEvent(task))
    }
    // Rebinds every remaining row after the individual removals.
    adapter.notifyDataSetChanged()
  }

  override fun onSwipeStart() {
  }

  override fun onSwipeEnd() {
  }
}
