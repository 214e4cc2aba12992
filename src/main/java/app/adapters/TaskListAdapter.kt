/*
 * Renders each task list as a card showing its title, deadline, completion percentage, a progress
 * bar and a nested checklist of its tasks. Every holder owns its own task list and
 * ChecklistAdapter. Each bind refills that list from taskDao by the list's uuid and refreshes the
 * nested adapter. Progress comes from TaskCounter's counts. In day mode the card colour is random
 * on every bind, while night mode uses a fixed colour. A tap on the card reports the card and its
 * position to OnTaskListClickListener.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ThemeHelper.NightModeChecker
import app.auth.TaskCounter
import app.db.task.Task
import app.db.task.TaskList
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.card.MaterialCardView
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import java.text.ParseException
import java.util.Locale
import java.util.Random
import kotlin.math.roundToInt

class TaskListAdapter(private val tasklists: List<TaskList?>, private val context: Context, private val onTaskListClickedListener: OnTaskListClickListener) : RecyclerView.Adapter<TaskListAdapter.TaskListViewHolder>() {
    /**
     * Not passed to the holders; each holder's ChecklistAdapter gets its own list, which each bind
     * clears and refills with the bound list's tasks.
     */
    private val tasks = ArrayList<Task?>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.tasklist_item, parent, false)
        // A fresh list per holder keeps the nested checklists of different cards from sharing
        // data.
        return TaskListViewHolder(view, ArrayList())
    }

    override fun onBindViewHolder(holder: TaskListViewHolder, position: Int) {
        val tasklist: TaskList? = tasklists.get(position)

        //Get tasks of the list
        val applicationContext = context.applicationContext as ApplicationContext
        val taskDao = applicationContext.taskDao
        holder.tasks.clear()
        val query = taskDao.queryBuilder()
        // Entries of tasklists must be non-null; a null entry throws here.
        query.where(TaskDao.Properties.ChecklistUuid.eq(tasklist!!.uuid))
        holder.tasks.addAll(query.list())
        // The nested adapter is refreshed after the refill, because a recycled holder's checklist
        // would otherwise still draw the previous card's tasks.
        holder.checklistAdapter.notifyDataSetChanged()

        //Calculate Progress
        val tasksCount = TaskCounter.countTasks(taskDao, tasklist)
        val pendingCount = TaskCounter.countPending(taskDao, tasklist)
        val completedCount = TaskCounter.countCompleted(taskDao, tasklist)
        // The counts are Doubles, so 3 completed of 4 gives 0.75 and then 75.
        var p: Double = completedCount / tasksCount
        p *= 100
        // With no tasks, 0.0 / 0.0 is NaN, which is first turned into 100. The zero-count check
        // that follows then sets it to 0, so an empty list shows 0%. That check must stay after
        // this one.
        if (p.toString().contains("NaN", true)) {
            p = 100.0
        }
        if ((tasksCount == 0.0)) {
            p = 0.0
        }
        // The bar gets the truncated value while the text below rounds, so 2 of 3 shows a bar at
        // 66 and "67%".
        holder.progressBar.progress = p.toInt().toFloat()


        //set the title
        holder.titleView.text = tasklist.title

        //set the deadline
        val deadline: String = tasklist.deadlineDate
        // An empty deadline shows the no_deadline string. Otherwise the formatted date from
        // getDeadlineDate is shown, and a ParseException is printed and the getter called again.
        if (deadline.isEmpty()) holder.deadlineView.text = context.getString(R.string.no_deadline) else try {
            holder.deadlineView.text = tasklist.getDeadlineDate()
        } catch (parseException: ParseException) {
            parseException.printStackTrace()
            holder.deadlineView.text = tasklist.getDeadlineDate()
        }

        //Set the count
        val locale: Locale = context.resources.configuration.locale
        // Formatting with the configuration locale makes the digits follow the device's locale;
        // "%d%%" prints a literal percent sign, as in "75% " followed by the completed label.
        holder.pendingText.text = String.format(locale, "%d%% %s", p.roundToInt(), context.getString(R.string.prompt_completed))


        //set the background color of cards according to the preferences of the user
        val color: Int
        if (!NightModeChecker.isNightMode(context)) {
            val random = Random()
            // nextInt bounds are exclusive, so red is 0–249 and green and blue 0–199; the colour
            // is drawn anew on each bind, so a card can change colour when rebound.
            color = Color.rgb(random.nextInt(250), random.nextInt(200), random.nextInt(200))
        } else {
            color = ContextCompat.getColor(context, R.color.backgroundCardDark)
        }
        holder.cardView.setCardBackgroundColor(color)
    }

    override fun getItemCount(): Int {
        return tasklists.size
    }

    /**
     * Each holder builds its own ChecklistAdapter over its own tasks list.
     */
    inner class TaskListViewHolder(itemView: View?, val tasks: ArrayList<Task?>) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val titleView: TextView
        val cardView: MaterialCardView
        val pendingText: TextView
        val checklistAdapter: ChecklistAdapter
        val deadlineView: TextView
        val progressBar: RoundCornerProgressBar

        init {
            cardView = itemView!!.findViewById(R.id.tasklist_cardview)
            titleView = itemView.findViewById(R.id.tasklist_title)
            val checklist = itemView.findViewById<RecyclerView>(R.id.checklist_recyclerview)
            pendingText = itemView.findViewById(R.id.tasklist_count)
            checklist.layoutManager = LinearLayoutManager(context)
            // The listener is given both this adapter and this holder.
            val listener: ChecklistListener = ChecklistListener(this@TaskListAdapter, this)
            checklistAdapter = ChecklistAdapter(context, tasks, listener)
            checklist.adapter = checklistAdapter
            deadlineView = itemView.findViewById(R.id.tasklist_deadline)
            progressBar = itemView.findViewById(R.id.checklist_progress)
            cardView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // May be NO_POSITION (-1) if the holder is no longer bound; it is forwarded as is.
            val position: Int = adapterPosition
            onTaskListClickedListener.onTaskListClick(cardView, position)
        }
    }

    /**
     * Receives the tapped card view along with its adapter position.
     */
    interface OnTaskListClickListener {
        fun onTaskListClick(v: MaterialCardView?, position: Int)
    }
}
