/*
 * Shows habits as cards that each display yesterday's date and an action icon. In compact mode the
 * icon is a small play button. Otherwise it is a green mark or a cancel icon, depending on whether
 * isTargetReached finds yesterday's target met. onBindViewHolder works out yesterday from the
 * current clock on every bind and passes that same date to HabitCheckClickListener, so a click
 * applies to the day shown. compact is only read while binding, so changing it takes effect after
 * refresh or refreshHabits rebinds the rows.
 */
package habits

import android.content.res.Resources
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.media.Habit
import app.habits.HabitHelper
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao

class MissedHabitsAdapter(val context: Context, val habits: ArrayList<Habit>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Only onBindViewHolder reads this, so setting it has no visible effect until the rows are
   * rebound.
   */
  var compact = false

  /** Redraws every row, after compact changed or a habit was removed. */
  fun refresh() = notifyDataSetChanged()
  /**
   * Same effect as refresh.
   */
  fun refreshHabits() = refresh()

  inner class HabitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.habit_title)
    val dateText: TextView = view.findViewById(R.id.habit_date_text)
    val drawableImage: ImageView = view.findViewById(R.id.habit_drawable)
    val actionView: View = view.findViewById(R.id.habit_action_view)
    val actionImage: ImageView = view.findViewById(R.id.habit_action)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val habitItemView = LayoutInflater.from(context).inflate(R.layout.ui_habit_card, parent, false)
    return HabitViewHolder(habitItemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as HabitViewHolder
    val habit = habits[position]
    holder.titleText.text = habit.name
    val cal = Calendar.getInstance()
    cal.time = Date()
    // Subtracting a day from DAY_OF_YEAR rolls back across month and year boundaries; for example,
    // the first day of a year becomes the last day of the previous year.
    cal.add(Calendar.DAY_OF_YEAR, -1)
    val yesterday = cal.time
    // The pattern has no leading zeros, so day 5 of month 3 prints as 5/3 followed by the year.
    holder.dateText.text =
      SimpleDateFormat("d/M/yyyy", Locale.getDefault()).format(yesterday)
    val habitIcon = HabitHelper.getHabitIconFile(context, habit.imageResName)
    // When the file cannot be decoded, decodeFile returns null and the image view is left empty.
    val drawable = BitmapFactory.decodeFile(habitIcon?.absolutePath)
    holder.drawableImage.setImageBitmap(drawable)

    val actionView = holder.actionView
    val actionImage = holder.actionImage
    if (compact) {
      // Size is set in both branches because a recycled holder keeps the size from its previous
      // bind. At density 2.0 this gives 32 by 40 px, and the other branch gives 48 by 48 px.
      val lp = actionImage.layoutParams
      lp.width = (16 * Resources.getSystem().displayMetrics.density).toInt()
      lp.height = (20 * Resources.getSystem().displayMetrics.density).toInt()
      actionImage.layoutParams = lp
      actionImage.setImageResource(R.drawable.ui_icon_play)
      actionView.setBackgroundResource(R.drawable.ripple_oval)
      // Clears any green tint a previous non-compact bind left on this recycled view.
      actionImage.colorFilter = null
    } else {
      val lp = actionImage.layoutParams
      lp.width = (24 * Resources.getSystem().displayMetrics.density).toInt()
      lp.height = (24 * Resources.getSystem().displayMetrics.density).toInt()
      actionImage.layoutParams = lp

      // This runs a database query every time a non-compact row is bound.
      if (isTargetReached(context, habit, yesterday)) {
        actionImage.setImageResource(R.drawable.ui_icon_foreground)
        actionImage.setColorFilter(context.resources.getColor(R.color.green_success))
      } else {
        actionImage.setImageResource(R.drawable.ui_icon_cancel)
        actionImage.setColorFilter(null)
      }
      // Removes the oval ripple that a compact bind may have set on this recycled view.
      actionView.background = null
    }

    // A new listener is set on every bind so it refers to the current habit, holder and date.
    actionImage.setOnClickListener(HabitCheckClickListener(this, habit, holder, yesterday))
  }

  override fun getItemCount(): Int {
    return habits.size
  }

  companion object {

    /**
     * Sums platformCode over the habit's progress rows dated on day and compares the sum with
     * dailyFrequency; a dailyFrequency of zero or less always returns true.
     */
    fun isTargetReached(context: Context, habit: Habit, day: Date): Boolean {
      val applicationContext = context.applicationContext as ApplicationContext

      val progressQueryBuilder = applicationContext.habitProgressDao.queryBuilder()
      progressQueryBuilder.where(HabitProgressDao.Properties.HabitId.eq(habit.id))
      // All progress rows for the habit are loaded, and only then narrowed in memory to the given
      // day.
      val habitProgresses = progressQueryBuilder.list().filter { DateUtils.isSameDay(it.registeredAt, day) }

      return habitProgresses.sumOf { it.platformCode } >= habit.dailyFrequency
    }
  }
}
