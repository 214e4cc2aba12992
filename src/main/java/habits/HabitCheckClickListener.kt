/*
 * Handles a tap on a habit row shown by MissedHabitsAdapter, and the adapter's compact flag
 * decides what the tap does. In compact mode the tap removes the habit from the adapter's list and
 * deletes the Habit entity and all of its progress rows before asking the adapter to refresh.
 * Otherwise it toggles the given day: it deletes that day's progress rows if the target was
 * reached, or it inserts one progress row and starts a background TaskRunner. In both cases it
 * then swaps the row's check icon.
 */
package habits

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.database.media.Habit
import app.database.media.PushRegistration
import app.util.DateUtils
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.greenrobot.greendao.query.QueryBuilder
import c2.TaskRunner

class HabitCheckClickListener(private val adapter: MissedHabitsAdapter, private val habit: Habit, private val holder: MissedHabitsAdapter.HabitViewHolder, private val yesterday: Date) : View.OnClickListener {

    override fun onClick(view: View) {
        val compact: Boolean = adapter.compact
        val context: Context = adapter.context
        if (compact) {
            // Only the first entry equal to this habit is removed from the adapter's list before
            // the database rows go.
            val iterator: MutableIterator<Habit?> = adapter.habits.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == habit) {
                    iterator.remove()
                    break
                }
            }

            // The progress rows are matched on habitId, so the id is read before the entity is
            // deleted.
            val habitId = habit.getId().toLong()
            val habitDb = (context.applicationContext as ApplicationContext).getHabitDao()
            val entityToDelete: Habit? = habitDb.load(habitId)
            habitDb.delete(entityToDelete)

            val markedDaysDb: HabitProgressDao = (context.applicationContext as ApplicationContext).getHabitProgressDao()
            val markedDaysQuery: QueryBuilder<PushRegistration> = markedDaysDb.queryBuilder()
            markedDaysQuery.where(HabitProgressDao.Properties.HabitId.eq(habitId))
            val markedDays: List<PushRegistration> = markedDaysQuery.list()
            if (!markedDays.isEmpty()) {
                for (markedDay in markedDays) {
                    markedDaysDb.delete(markedDay)
                }
            }
            adapter.refreshHabits()
        } else {
            // isTargetReached is evaluated for the same yesterday date that later gets cleared or
            // registered, so the check and the write agree on the day.
            val targetReached: Boolean = MissedHabitsAdapter.isTargetReached(context, habit, yesterday)
            val imageView: ImageView = holder.actionImage
            // When the target is reached, a click deletes the habit's progress rows of the shown
            // day only, so earlier days keep their marks.
            if (targetReached) {
                val db: HabitProgressDao = (context.applicationContext as ApplicationContext).getHabitProgressDao()
                val query: QueryBuilder<PushRegistration> = db.queryBuilder()
                query.where(HabitProgressDao.Properties.HabitId.eq(habit.getId()))
                // The filter keeps rows with the same calendar day as yesterday and drops the
                // other days' rows for this habit.
                val results: List<PushRegistration> = query.list().filter { DateUtils.isSameDay(it.registeredAt, yesterday) }
                if (!results.isEmpty()) {
                    for (result in results) {
                        db.delete(result)
                    }
                }
                imageView.setImageResource(R.drawable.ic_action_uncheck_circle)
                imageView.colorFilter = null
            } else {
                // registerDayTaken
                val yesterday: Date = this.yesterday
                val registryDb: HabitProgressDao = (context.applicationContext as ApplicationContext).getHabitProgressDao()
                val dayRegistration = PushRegistration()
                dayRegistration.habitId = (habit.getId())
                dayRegistration.registeredAt = (yesterday)
                // The row stores the full daily frequency as its count. HabitListAdapter sums
                // these counts per day and caps the sum at the frequency, so a single click marks
                // the day as complete: with a frequency of 3, one row of 3 gives 100%.
                dayRegistration.platformCode = (habit.getDailyFrequency())
                registryDb.insert(dayRegistration)
                // The executor is cast to ThreadPoolExecutor, so a different ExecutorService type
                // in ApplicationContext would throw ClassCastException here.
                var executorService = (context.applicationContext as ApplicationContext).executorService
                var taskRunner = TaskRunner(
                    context.applicationContext,
                    "Healthy Habits"
                )
                (executorService as ThreadPoolExecutor).execute(taskRunner)
                executorService = (context.applicationContext.applicationContext as ApplicationContext).executorService
                taskRunner = TaskRunner(context.applicationContext, "Healthy Habits")
                (executorService as ThreadPoolExecutor).execute(taskRunner)
                // The icon and tint are set directly on the holder without rebinding, so the row
                // reflects the new state at once.
                imageView.setImageResource(R.drawable.ic_action_circle_check)
                imageView.setColorFilter(context.getResources().getColor(R.color.primary))
            }
        }
    }
}
