package app.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.task.Task
import app.db.task.TaskList
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds each Task to a task_details_layout row and attaches the importance and completion
 * listeners. The context's applicationContext must be ApplicationContext, because the DAOs are
 * reached through that cast.
 */
class TaskAdapter(val context: Context, private val taskList: ArrayList<Task>) :
    RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {
    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.task_details_layout, parent, false)
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        // The index must exist in taskList, otherwise this throws IndexOutOfBoundsException.
        val task: Task = taskList[position]
        // The owning list is looked up by task.checklistUuid. If nothing matches, the localized default
        // list name is shown.
        val taskList: TaskList? =
            (context.applicationContext as ApplicationContext).getTaskListDao().load(task.checklistUuid)
        val taskListString: String? =
            if (taskList != null) taskList.name else context.resources?.getString(R.string.task_list_default_name)
        viewHolder.projectView.text = taskListString
        // This comparison ignores case, so "complete" also renders as done here, whereas the click
        // listeners match only the exact "COMPLETE".
        val completed: Boolean = task.completionStatus.equals("COMPLETE", true)
        val markAsDoneView: ImageView = viewHolder.markAsDoneView
        val titleView: TextView = viewHolder.titleView
        titleView.text = task.title
        if (completed) {
            val taskString = titleView.text.toString()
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
        } else {
            titleView.setTextAppearance(context, R.style.TaskTitleStyle)
            markAsDoneView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.button_done, null))
        }
        val startTime: String = DateUtils.formatTimeAmPm(task.startTime)
        // The "%s" pattern copies the string unchanged, formatted with the resources' configured
        // locale.
        val startTimeString = String.format(context.resources?.configuration?.locale, "%s", startTime)
        viewHolder.startDateView.text = startTimeString
        val dueDate: Date = task.taskDate
        // Tasks due on the current calendar day show the localized "today" string. Other days use
        // the weekday, month abbreviation, day and year.
        val dueTimeString: String? = if (DateUtils.isSameDay(dueDate, Date())) context.resources?.getString(R.string.task_due_today) else SimpleDateFormat(
            "EEE MMM dd, yyyy",
            Locale.getDefault()
        ).format(task.taskDate)
        viewHolder.endDateView.text = dueTimeString
        // The urgent layout is shown for important tasks and hidden otherwise.
        if (task.isImportant) viewHolder.urgentLayout.visibility = View.VISIBLE
        else viewHolder.urgentLayout.visibility = View.GONE
        val deleted: Boolean = task.isDeleted
        val importantView = viewHolder.importantView
        if (deleted) {
            importantView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_important,
                    null
                )
            )
        } else {
            importantView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.button_star, null))
        }
        // Type 0 requires the holder first and the adapter second.
        importantView.setOnClickListener(TaskActionListener(task, viewHolder, this, 0));
        // Gone views
        if (task.isArchived) viewHolder.endDateView.visibility =
            View.GONE
        else viewHolder.endDateView.visibility = View.VISIBLE
        if (task.isPinned) viewHolder.startDateView.visibility = View.GONE
        else viewHolder.startDateView.visibility = View.VISIBLE
        markAsDoneView.setOnClickListener(TaskDoneListener(task, this, viewHolder))
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return taskList.size
    }

    /**
     * Caches the row's subviews once per holder, so binding does no further lookups.
     */
    class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val markAsDoneView: ImageView = itemView.findViewById(R.id.mark_as_done)
        val drag: View = itemView.findViewById(R.id.task_parent_card_view)
        val endDateView: TextView = itemView.findViewById(R.id.end_date)
        val startDateView: TextView = itemView.findViewById(R.id.start_date)
        val projectView: TextView = itemView.findViewById(R.id.project_name_textview)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val importantView: ImageView = itemView.findViewById(R.id.mark_as_important)
        val urgentLayout: View = itemView.findViewById(R.id.urgent_layout)
    }
}
