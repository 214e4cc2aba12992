/*
 * Reacts to clicks on task controls, choosing one of three actions by the type fixed at
 * construction. The four-argument constructor takes any type with untyped primary and secondary
 * objects. The three-argument one fixes type 2 and stores the dashboard activity and the task's
 * view. Type 0 flips a task's important flag and icon. Type 1 toggles completion and restyles the
 * title. Any other type hides the dashboard's bottom sheets, posts a ReadyEvent and asks for
 * confirmation before deletion.
 */
package app.adapters

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.auth.ThemeHelper
import app.db.task.Task
import app.event.ReadyEvent
import app.habits.HabitHelper
import app.productivity.listeners.TaskDeleteConfirmListener
import app.tasks.list.TaskListAdapter
import app.ui.listeners.DialogDismissListener4
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.greenrobot.eventbus.EventBus
class TaskActionListener : View.OnClickListener {
    private val type: Int
    private val task: Task
    /**
     * primary and secondary are cast by type in onClick. For 0 they are the TaskAdapter holder and
     * the adapter. For 1 they are the TaskListAdapter and its holder. Otherwise they are the
     * activity and the task's view.
     */
    private val primary: Any
    private val secondary: Any

    constructor(task: Task, primary: Any, secondary: Any, type: Int) {
        this.type = type
        this.task = task
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * type 2 sends every click to the else branch of onClick, the delete confirmation.
     */
    constructor(view: View, task: Task, activity: MainProductivityDashboardActivity) {
        this.type = 2
        this.primary = activity
        this.task = task
        this.secondary = view
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = primary as TaskAdapter.TaskViewHolder
                val adapter = secondary as TaskAdapter
                val importantView = holder.importantView
                val context = adapter.context
                // Toggle the flag and swap the icon accordingly
                var marked = true
                // When important was set, it is cleared and the other icon is shown. When it was
                // clear, it is set and ic_important is shown, which matches what TaskAdapter binds
                // when the flag is set.
                if (task.important) {
                    importantView.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.star, null)
                    )
                    marked = false
                } else {
                    importantView.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_important, null)
                    )
                }
                // The new flag is saved at once through the task DAO taken from the application
                // context.
                task.important = marked
                (context.applicationContext as ApplicationContext).getTaskDao().save(task)
            }

            1 -> {
                val taskListAdapter = primary as TaskListAdapter
                val holder = secondary as TaskListAdapter.TaskViewHolder
                val currentTaskStatus = task.completionStatus
                val context = taskListAdapter.context
                val markAsDoneView = holder.markDoneButton
                val titleView: TextView = holder.titleText
                // The status is kept in completionStatus and compared case-sensitively. Any value other
                // than "PENDING" or "COMPLETE", including null, leaves the task unchanged and
                // unsaved.
                if (currentTaskStatus == "PENDING") {
                    // HabitHelper.deleteTask runs before the status changes, and only on the
                    // PENDING to COMPLETE path.
                    HabitHelper.deleteTask(context, task)
                    task.completionStatus = "COMPLETE"
                    (context.applicationContext as ApplicationContext).getTaskDao().save(task)
                    val taskString = titleView.text.toString()
                    // The plain string is set back as SPANNABLE so the cast on the next line
                    // succeeds. The strike-through then covers the whole title, e.g. indices 0 to
                    // 9 for a nine-character title.
                    titleView.setText(taskString, TextView.BufferType.SPANNABLE)
                    (titleView.text as Spannable).setSpan(
                        StrikethroughSpan(),
                        0,
                        taskString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    titleView.setTextAppearance(context, R.style.TaskTitleCompleteStyle)
                    val vectorDrawable =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_task_complete, null)
                    // getDrawable may return null. In that case the tint is skipped and
                    // setImageDrawable(null) clears the icon.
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
                    // Resetting from toString() gives a fresh Spannable with no spans, so the
                    // earlier strike-through is gone before the plain style is applied.
                    titleView.setText(titleView.text.toString(), TextView.BufferType.SPANNABLE)
                    (titleView.text as Spannable).removeSpan(StrikethroughSpan())
                    titleView.setTextAppearance(context, R.style.TaskTitleStyle)
                    // The color is set after setTextAppearance so it overrides the style's color:
                    // white in night mode, black otherwise.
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

            else -> {
                val activity = primary as MainProductivityDashboardActivity
                val taskView = secondary as View
                // Both bottom-sheet views are hidden before the dialog is built, and the
                // ReadyEvent goes to any subscriber on the default EventBus.
                activity.tasksBottomSheetView.visibility = View.GONE
                activity.taskActionsBottomSheetCoverView.visibility = View.GONE
                EventBus.getDefault().post(ReadyEvent(true))
                // Inflated with a null parent because the view is handed to the dialog builder,
                // not attached to a layout.
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_confirm_action, null)
                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogView)
                val titleView = dialogView.findViewById<TextView>(R.id.dialog_message)
                val confirmView = dialogView.findViewById<TextView>(R.id.exit_message)
                val cancelView = dialogView.findViewById<TextView>(R.id.cancel_message)
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    androidx.emoji2.text.h_2.g(0, window)
                }
                titleView.text = activity.resources.getString(R.string.task_delete_confirm_message)
                // Confirm passes the dialog, activity, task and its view to
                // TaskDeleteConfirmListener. Cancel uses DialogDismissListener4 with the value 2.
                confirmView.setOnClickListener(TaskDeleteConfirmListener(dialog, activity, task, taskView))
                cancelView.setOnClickListener(DialogDismissListener4(dialog, 2))
                dialog.show()
            }
        }
    }
}
