/*
 * Binds each checklist to a card row that shows its title, pending task count and percent of tasks
 * completed, and passes card taps to a listener along with the row's position. On every bind,
 * TaskCounter computes the counts over the app's task DAO. The same bind also updates the
 * checklist's completionStatus and writes it through the checklist DAO, so binding a row can
 * change stored data.
 */
package app.tasks.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.auth.TaskCounter
import app.auth.ThemeHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.task.TaskList
import java.util.Locale
import java.util.Random
import kotlin.math.roundToInt

class ChecklistAdapter2(private val checklists: ArrayList<TaskList>, context: FragmentActivity, private val onProjectListClickedListener: OnChecklistClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = context


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_checklist_item2, viewGroup, false)
        return ChecklistViewHolder(view, onProjectListClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val checklistHolder = holder as ChecklistViewHolder
        val checklist = checklists[i]
        val taskDao = (context.getApplicationContext() as ApplicationContext).taskDao
        val count = TaskCounter.countTasks(taskDao, checklist)
        val pending = TaskCounter.countPending(taskDao, checklist)
        // Counts are Doubles, so the division keeps fractions: 3 completed of 4 gives 0.75 * 100 =
        // 75.0. With no tasks, 0 / 0 gives NaN, which is handled below.
        var completed = TaskCounter.countCompleted(taskDao, checklist) / count * 100

        // NaN is caught by its string form and first set to 100.0. The count check after it then
        // sets 0.0 whenever there are no tasks, so an empty checklist shows 0%.
        if (completed.toString().equals("NaN", true)) {
            completed = 100.0
        }

        if (count == 0.0) {
            completed = 0.0
        }

        val title = checklist.title
        checklistHolder.titleText!!.setText(title)
        checklistHolder.pendingCountText!!.setText(pending.toInt().toString())

        val prefs = this.context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val locale = prefs.getString("global.locale.code.pref", null)
        val curLocale = if (locale == null) Locale.getDefault() else Locale(locale)

        // roundToInt rounds to the nearest whole number, so 2 of 3 tasks (66.67) shows as 67%. The
        // stored locale code, if any, decides the digits.
        val percentage = String.format(curLocale, "%d%%", completed.roundToInt())

        checklistHolder.percentageText!!.setText(percentage)
        var colorId = R.color.card_background_follow_theme
        if (ThemeHelper.NightModeChecker.isNightMode(this.context)) {
            checklistHolder.cardView!!.setCardBackgroundColor(ContextCompat.getColor(this.context, colorId))
        } else {
            if (!ThemeHelper.NightModeChecker.isNightMode(this.context)) {
                val random = Random()
                // Red is drawn from 0 to 249, and green and blue from 0 to 199. A new colour is
                // drawn on every bind, so a row's colour changes each time it is rebound.
                val c = Color.rgb(random.nextInt(250), random.nextInt(200), random.nextInt(200))
                colorId = c
            }
            // In this branch colorId holds a packed colour value rather than a resource id, so it
            // goes straight to the card.
            checklistHolder.cardView!!.setCardBackgroundColor(colorId)
        }

        // A checklist with no status gets incomplete_list and is saved at once, so the comparisons
        // below always see a value.
        if (checklist.completionStatus == null) {
            checklist.completionStatus = "incomplete_list"
            (context.getApplicationContext() as ApplicationContext).checklistDao.insertOrReplace(checklist)
        }

        // Move the checklist between the completed and incomplete lists as its tasks change
        if (count != 0.0) {
            if (completed >= 100.0 && pending == 0.0 && checklist.completionStatus.equals("incomplete_list", true)) {
                checklist.completionStatus = "completed_list"
            } else if ((completed < 100.0 || pending > 0.0) && checklist.completionStatus.equals("completed_list", true)) {
                checklist.completionStatus = "incomplete_list"
            } else {
                // When the stored status already matches the counts, nothing is saved, so
                // rebinding an unchanged checklist writes nothing.
                return
            }
        } else {
            // A checklist with no tasks is set to incomplete_list and saved on every bind, even if
            // it already had that status.
            checklist.completionStatus = "incomplete_list"
        }
        (context.getApplicationContext() as ApplicationContext).checklistDao.insertOrReplace(checklist)
    }

    override fun getItemCount(): Int {
        return checklists.size
    }

    interface OnChecklistClickListener {
        fun onChecklistClicked(cardView: MaterialCardView?, position: Int)
    }

    inner class ChecklistViewHolder(itemView: View, private val onChecklistClickedListener: OnChecklistClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val cardView: MaterialCardView
        val titleText: TextView
        val pendingCountText: TextView
        val percentageText: TextView

        init {
            this.cardView = itemView.findViewById(R.id.checklist_parent_container)
            this.titleText = itemView.findViewById(R.id.item_list_title_text_view)
            this.pendingCountText = itemView.findViewById(R.id.item_pending_count_text_view)
            this.percentageText = itemView.findViewById(R.id.percentage_pending_text_view)
            this.cardView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            this.onChecklistClickedListener.onChecklistClicked(this.cardView, adapterPosition)
        }
    }
}
