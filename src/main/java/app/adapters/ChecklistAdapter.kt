package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.task.Task
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R

/**
 * The tasks of one task list inside a TaskListAdapter card: a check box per task, ticked when the
 * task is COMPLETE. Ticking or clearing it flips the task between COMPLETE and PENDING, saves it
 * and tells the listener, so the card can show its new progress.
 */
class ChecklistAdapter(
    private val context: Context,
    private val tasks: ArrayList<Task?>,
    private val listener: OnChecklistItemChangedListener
) : RecyclerView.Adapter<ChecklistAdapter.ChecklistItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checklist, parent, false)
        return ChecklistItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChecklistItemViewHolder, position: Int) {
        val task = tasks[position]
        holder.titleView.text = task?.title
        // Set on every bind, so a recycled row never keeps another task's state.
        holder.checkBox.isChecked = task?.completionStatus == "COMPLETE"
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    interface OnChecklistItemChangedListener {
        fun onChecklistItemChanged(task: Task)
    }

    inner class ChecklistItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView = itemView.findViewById(R.id.checklist_option_title_text_view)
        val checkBox: CheckBox = itemView.findViewById(R.id.task_list_option_checkbox)

        init {
            checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val task = tasks[position] ?: return
            task.completionStatus = if (checkBox.isChecked) "COMPLETE" else "PENDING"
            (context.applicationContext as ApplicationContext).taskDao.save(task)
            listener.onChecklistItemChanged(task)
        }
    }
}
