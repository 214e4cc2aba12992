package app.tasks.list

import android.view.View
import androidx.core.content.res.ResourcesCompat
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.task.Task

// Toggles the task's marker icon and stores the new state.
class TaskDoneClickListener(private val task: Task, private val holder: TaskListAdapter.TaskViewHolder, private val adapter: TaskListAdapter) : View.OnClickListener {

    /**
     * Flips task.important and the marker icon together, so the marked icon always means important
     * is true, then saves the task.
     */
    override fun onClick(view: View?) {
        var deleted = task.important

        val importantButton = holder.importantButton
        val context = adapter.context
        if (deleted) {
            val res = context.getResources()
            importantButton.setImageDrawable(
                    ResourcesCompat.getDrawable(res, R.drawable.default_unmarked, null))

            deleted = false
        } else {
            val res = context.getResources()
            importantButton.setImageDrawable(
                    ResourcesCompat.getDrawable(res, R.drawable.default_marked, null))

            deleted = true
        }

        // The flag is written back before saving so the stored row matches the icon just shown.
        task.important = deleted

        val app = context.applicationContext as ApplicationContext
        app.taskDao.save(task)
    }
}
