package app.adapters

import app.db.task.Task

/**
 * Rebinds the TaskListAdapter card that holds the changed task, so its counts, progress bar and
 * task rows are read again from TaskDao.
 */
class ChecklistListener(
    private val taskListAdapter: TaskListAdapter,
    private val holder: TaskListAdapter.TaskListViewHolder
) : ChecklistAdapter.OnChecklistItemChangedListener {

    override fun onChecklistItemChanged(task: Task) {
        val position = holder.adapterPosition
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            taskListAdapter.notifyItemChanged(position)
        }
    }
}
