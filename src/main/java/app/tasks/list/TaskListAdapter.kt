/*
 * Binds a list of tasks to rows and attaches fresh click handlers on each bind. The card gets a
 * CaseClickListener. The important icon gets a TaskDoneClickListener, which flips and saves
 * task.important. The done button gets a TaskActionListener. These handlers receive this adapter,
 * and TaskDoneClickListener reads its public context to load drawables and reach the task DAO.
 * Each bind also loads the task's checklist through the checklist DAO to show its title. Because
 * the handlers are set in onBindViewHolder, they always refer to the task the row shows at that
 * moment.
 */
package app.tasks.list

import app.adapters.TaskActionListener
import android.app.Activity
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
import app.clicks2.CaseClickListener
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.task.Task
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * context is public because handlers built here read it through the adapter.
 */
class TaskListAdapter(@JvmField val activity: Activity, val context: Context, taskList: ArrayList<Task>,
                      listener: OnDoneClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This holds the ArrayList passed in, not a copy, so changes to that list show up here once
     * the adapter is notified.
     */
    internal var tasks: List<Task> = emptyList()
    private var listener: OnDoneClickListener? = null
    private var dateFormat: SimpleDateFormat? = null

    /**
     * Both paths create the same formatter with the device locale, so dateFormat is set whichever
     * path runs.
     */
    init {
        try {
            this.tasks = taskList
            this.listener = listener
            this.dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        } catch (e: Exception) {
            this.dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val taskHolder = holder as TaskViewHolder
        val task = tasks[i]
        val checklistDao = (context.applicationContext as ApplicationContext).checklistDao
        // The checklist is looked up by the task's checklistUuid. When no checklist is found, the row
        // shows the "all" string instead.
        val taskList = checklistDao.load(task.checklistUuid)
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


        val markDoneImage = taskHolder.markDoneButton
        val titleText = taskHolder.titleText
        // Plain setText first drops any strikethrough span left from a recycled row.
        titleText.setText(task.title)
        if (isDone) {
            val taskTitle = titleText.getText().toString()
            // Storing the text as SPANNABLE is what lets the next cast to Spannable succeed.
            titleText.setText(taskTitle, TextView.BufferType.SPANNABLE)

            val title = titleText.getText() as Spannable

            title.setSpan(StrikethroughSpan(), 0, taskTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            titleText.setTextAppearance(context, R.style.TaskListCompletedItem)

            val res = context.getResources()
            val doneDrawable = ResourcesCompat.getDrawable(res, R.drawable.done, null)
            doneDrawable?.setColorFilter(context.getResources().getColor(R.color.greyish), PorterDuff.Mode.SRC_IN)


            markDoneImage.setImageDrawable(doneDrawable)
        } else {
            // Undone rows get their normal style and icon back, since holders are reused.
            titleText.setTextAppearance(context, R.style.TaskTitleStyle)
            markDoneImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_done, null))
        }

        val time = task.startTime

        val timeString = DateUtils.formatTimeAmPm(time)

        val mainRes = context.getResources()
        val config = mainRes?.getConfiguration()
        // The "%s" format passes timeString through unchanged.
        val displayDate = String.format(config?.locale, "%s", timeString)

        val startDateText = taskHolder.startDateText
        startDateText.setText(displayDate)
        // Both labels are made visible first, so a recycled row starts out shown and the steps
        // below only hide them. The today check hides the start time for other days, then
        // noDateTask and noTimeTask may hide either label, so those flags win.
        startDateText.setVisibility(View.VISIBLE)
        val endDateText = taskHolder.endDateLabel
        endDateText.setVisibility(View.VISIBLE)

        if (DateUtils.isSameDay(task.taskDate, Date())) {
            val res = context.getResources()
            endDateText.setText(res?.getString(R.string.today))
        } else {
            endDateText.setText(this.dateFormat?.format(task.taskDate))
            startDateText.setVisibility(View.GONE)
        }

        // A new CaseClickListener is built on every bind and replaces the card's previous handler.
        // The holder sets no card handler of its own.
        taskHolder.cardView!!.setOnClickListener(CaseClickListener(this, 2))

        if (task.isUrgent) {
            taskHolder.urgentLayout!!.setVisibility(View.VISIBLE)
        } else {
            taskHolder.urgentLayout!!.setVisibility(View.GONE)
        }

        // Sets the marked icon when important is true, else the star. TaskDoneClickListener flips it from
        // here.
        val isImportant = task.important
        val importantImage = taskHolder.importantButton

        if (isImportant) {
            val res = context.getResources()
            importantImage.setImageDrawable(
                    ResourcesCompat.getDrawable(res, R.drawable.default_marked, null))
        } else {
            importantImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_star, null))
        }

        // The listener captures this task and holder, so a tap flips important for the task bound
        // now and saves it through the task DAO.
        importantImage.setOnClickListener(TaskDoneClickListener(task, taskHolder, this))

        if (task.noDateTask) {
            endDateText.setVisibility(View.GONE)
        }

        if (task.noTimeTask) {
            startDateText.setVisibility(View.GONE)
        }

        // This replaces the holder's own click handler set in its init block. Once a row is bound,
        // done-button taps go to TaskActionListener and not to OnDoneClickListener.
        markDoneImage.setOnClickListener(TaskActionListener(task, this, taskHolder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_task_list_item, parent, false)
        // The constructor accepts a null listener, but creating a row with a null listener throws
        // here.
        return TaskViewHolder(view, listener!!)
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    interface OnDoneClickListener {
        fun onDoneClick(markImage: ImageView?)
    }

    /**
     * Its onClick is the done button's handler only until onBindViewHolder replaces it.
     */
    inner class TaskViewHolder(itemView: View,
                               private val listener: OnDoneClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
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
            this.markDoneButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            this.listener.onDoneClick(this.markDoneButton)
        }
    }
}
