/*
 * Toggles a task between PENDING and COMPLETE when the done button in a TaskAdapter row is tapped,
 * saving the change and restyling that row's title and icon. It follows the same steps as the
 * type-1 branch of TaskActionListener. Here the context comes from TaskAdapter, and the views come
 * from its holder's markAsDoneView and titleView. The status comparison is exact, so any other
 * value, null included, leaves the task unchanged and unsaved.
 */
package app.adapters

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.auth.ThemeHelper
import app.db.task.Task
import app.habits.HabitHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R

class TaskDoneListener(
    private val task: Task,
    private val taskAdapter: TaskAdapter,
    private val taskViewHolder: TaskAdapter.TaskViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTaskStatus = task.completionStatus
        val context = taskAdapter.context
        val markAsDoneView = taskViewHolder.markAsDoneView
        val titleView: TextView = taskViewHolder.titleView
        if (currentTaskStatus == "PENDING") {
            // HabitHelper.deleteTask is called only on completion, before the new status is saved.
            HabitHelper.deleteTask(context, task)
            task.completionStatus = "COMPLETE"
            (context.applicationContext as ApplicationContext).getTaskDao().save(task)
            val taskString = titleView.text.toString()
            // Setting the text as SPANNABLE makes the cast below valid. The span runs from 0 to
            // the title's length, e.g. 0 to 4 for a four-letter title.
            titleView.setText(taskString, TextView.BufferType.SPANNABLE);
            (titleView.text as Spannable).setSpan(
                StrikethroughSpan(),
                0,
                taskString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleView.setTextAppearance(context, R.style.TaskTitleCompleteStyle)
            val vectorDrawable =
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_task_complete, null)
            if (vectorDrawable != null) {
                vectorDrawable.setColorFilter(
                    context.resources.getColor(R.color.buttonMaterialGreen),
                    PorterDuff.Mode.SRC_IN
                )
            }
            markAsDoneView.setImageDrawable(vectorDrawable)
        } else if (currentTaskStatus == "COMPLETE") {
            task.completionStatus = "PENDING"
            (context.applicationContext as ApplicationContext).getTaskDao().save(task)
            val taskString = titleView.text.toString()
            // Rebuilding from toString() drops the earlier spans. The color is set after the
            // appearance so that white or black, chosen by night mode, takes effect.
            titleView.setText(taskString, TextView.BufferType.SPANNABLE);
            (titleView.text as Spannable).removeSpan(StrikethroughSpan())
            titleView.setTextAppearance(context, R.style.TaskTitleStyle)
            titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (ThemeHelper.isNightMode(context.applicationContext)) R.color.white else android.R.color.black
                )
            )
            markAsDoneView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_mark_as_done,
                    null
                )
            )
        }
    }
}
