package app.habits.defaults

import android.content.Context
import androidx.activity.y_2
import app.category.HabitFilter
import app.database.media.Habit
import app.habit.ExpandedHabitOption
import app.habit.sync.HabitSync
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import services.ServiceLocator
import java.util.Date

/**
 * Gives a user without habits the ten default habits of DefaultHabitLoader, once: the flag
 * default_habits_created_pref records that it was done, as default_checklists_created_pref does
 * for the default task lists. Each default is done every day at its time slot, counted once a day.
 */
class HabitDefaultsTask(private val context: Context) : Runnable {

    override fun run() {
        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val app = context.applicationContext as ApplicationContext
        if (preferences.getBoolean("default_habits_created_pref", false) || app.habitDao.count() > 0) {
            return
        }
        // DefaultHabitLoader labels its three slots with these strings.
        val slots = mapOf(
            y_2.p(context, R.string.Explore) to HabitFilter.MORNING,
            y_2.p(context, R.string.Food) to HabitFilter.AFTERNOON,
            y_2.p(context, R.string.cleaning) to HabitFilter.EVENING
        )
        DefaultHabitLoader(context, DefaultHabitLoader.LoadCallback { habits, _ ->
            for (option in habits) {
                option as ExpandedHabitOption
                val habit = Habit(
                    null, option.name, 1, R.drawable.question, option.imageFileName, 0, Date(), null, 0,
                    (slots[option.timeOfDay] ?: HabitFilter.ANYTIME).key, "daily_habit"
                )
                HabitSync(ServiceLocator.getHabitsSync(context)).recordCreate(app.habitDao.insert(habit), context)
            }
        }).run()
        preferences.edit().putBoolean("default_habits_created_pref", true).apply()
    }
}
