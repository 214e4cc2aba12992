/*
 * Binds a list of tasks to rows that show the checklist name, title, start time or date label,
 * urgent marker and important icon. Completed tasks are struck through and drawn with a grey done
 * icon. Each bind looks up the task's checklist through the app's checklist DAO. Taps on the card
 * and on the done button both call the same OnTaskClickListener with the card view and the adapter
 * position, so the listener cannot tell which one was tapped. The important icon is only displayed
 * here; nothing in this adapter changes it.
 */
package app.tasks.list

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.task.Task
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaskAdapter(private val context: Context, private val taskList: List<Task>, private val listener: OnTaskClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dateFormat: SimpleDateFormat

    init {
        // The formatter takes the device locale once, at construction, so a later locale change
        // does not reach this adapter.
        this.dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_task_list_item, parent, false)
        return TaskViewHolder(view, listener)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val taskHolder = holder as TaskViewHolder
        val task = taskList[i]
        // The checklist is looked up by the task's checklistUuid. When none is found, the row shows the
        // "all" string.
        val taskList = (context.getApplicationContext() as ApplicationContext).checklistDao.load(task.checklistUuid)
        val projectName: String?
        if (taskList != null) {
            projectName = taskList.title
        } else {
            val res = context.getResources()
            projectName = res?.getString(R.string.all)
        }

        taskHolder.projectNameText!!.setText(projectName)

        // A task counts as done when completionStatus equals "COMPLETE", in any letter case.
        val isDone = task.completionStatus.equals("COMPLETE", true)

        val titleText = taskHolder.titleText
        // Setting plain text first clears any strikethrough left on a recycled row before the done
        // case adds it again.
        titleText.setText(task.title)
        if (isDone) {
            val taskTitle = titleText.getText().toString()
            // The SPANNABLE buffer type is what lets the cast to Spannable below succeed.
            titleText.setText(taskTitle, TextView.BufferType.SPANNABLE)

            val title = titleText.getText() as Spannable

            // The span covers the whole title, from index 0 to its length.
            title.setSpan(StrikethroughSpan(), 0, taskTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            titleText.setTextAppearance(context, R.style.TaskListCompletedItem)

            val res = context.getResources()
            val doneDrawable = ResourcesCompat.getDrawable(res, R.drawable.done, null)
            // SRC_IN replaces the drawable's colours with greyish and keeps its shape.
            doneDrawable?.setColorFilter(context.getResources().getColor(R.color.greyish), PorterDuff.Mode.SRC_IN)

            taskHolder.markDoneButton!!.setImageDrawable(doneDrawable)
        } else {
            // Undone rows get the normal style and icon back, because holders are reused across
            // rows.
            titleText.setTextAppearance(context, R.style.TaskTitleStyle)
            taskHolder.markDoneButton!!.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_done, null))
        }

        val startDate = task.startTime

        val timeString = DateUtils.formatTimeAmPm(startDate)

        val res2 = context.getResources()
        val config = res2?.getConfiguration()
        // The "%s" format only passes timeString through; the configuration locale does not change
        // it.
        val startTimeText = String.format(config?.locale, "%s", timeString)
        val startDateText = taskHolder.startDateText
        startDateText.setText(startTimeText)

        val endDate = task.taskDate
        val isToday = DateUtils.isSameDay(endDate, Date())
        val endDateText = taskHolder.endDateLabel

        // A task due today shows the today label with its start time. Any other day shows the
        // formatted date and hides the start time.
        if (isToday) {
            val res = context.getResources()
            endDateText.setText(res?.getString(R.string.today))
            startDateText.setVisibility(View.VISIBLE)
        } else {
            endDateText.setText(dateFormat.format(task.taskDate))
            startDateText.setVisibility(View.GONE)
        }

        val isUrgent = task.isUrgent

        if (isUrgent) {
            taskHolder.urgentLayout!!.setVisibility(View.VISIBLE)
        } else {
            taskHolder.urgentLayout!!.setVisibility(View.GONE)
        }

        val isDeleted = task.important
        val importantView = taskHolder.importantButton

        // Shows the marked icon when deleted is true, else the star. No handler is attached here to change it.
        if (isDeleted) {
            val res = this.context.getResources()
            importantView.setImageDrawable(
                    ResourcesCompat.getDrawable(res, R.drawable.default_marked, null))
        } else {
            importantView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_star, null))
        }

        val isArchived = task.noDateTask

        // This check runs after the today branch, so a task with noDateTask hides the date label
        // even when it is due today.
        if (isArchived) {
            endDateText.setVisibility(View.GONE)
        } else {
            endDateText.setVisibility(View.VISIBLE)
        }

        val isPinnedTask = task.noTimeTask
        // This only ever hides the start time. Otherwise its visibility comes from the today
        // branch above, so noTimeTask wins over it.
        if (isPinnedTask) {
            startDateText.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        return this.taskList.size
    }

    fun interface OnTaskClickListener {
        fun onTaskClicked(cardView: View?, position: Int)
    }

    /**
     * The card and the done button both use this holder as their click handler.
     */
    inner class TaskViewHolder(itemView: View, internal val onTaskClickedListener: OnTaskClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val cardView: View
        val projectNameText: TextView
        val startDateText: TextView
        val endDateLabel: TextView
        val titleText: TextView
        val markDoneButton: ImageView
        val importantButton: ImageView
        val urgentLayout: View

        init {
            this.cardView = itemView.findViewById(R.id.task_parent_card_view)
            this.projectNameText = itemView.findViewById(R.id.project_name_textview)
            this.startDateText = itemView.findViewById(R.id.month_events_start_date_text_view)
            this.endDateLabel = itemView.findViewById(R.id.month_events_end_date_label)
            this.titleText = itemView.findViewById(R.id.item_name_title_text_view)
            this.markDoneButton = itemView.findViewById(R.id.mark_as_done)
            this.importantButton = itemView.findViewById(R.id.mark_as_important)
            this.urgentLayout = itemView.findViewById(R.id.urgent_layout)
            this.cardView.setOnClickListener(this)
            this.markDoneButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position can be RecyclerView.NO_POSITION while the row is being removed, and it
            // is passed on unchecked.
            val position = adapterPosition
            this.onTaskClickedListener.onTaskClicked(this.cardView, position)
        }

    }
}
