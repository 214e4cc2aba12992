/*
 * Builds the dashboard's data and styling by reading the application's DAOs and the device clock
 * on every call, with nothing cached. The habit filter and the greeting split the current hour
 * into the same four bands, so a change to one set of ranges needs the same change in the other.
 * Journals and tasks are queried through DAO query builders and then trimmed in memory.
 */
package app.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import app.category.HabitFilter
import app.database.media.Habit
import app.db.journal.JournalEntry
import app.db.task.Task
import app.drawables.TimeOfDayDrawable
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao
import java.util.Calendar
import java.util.Date

object DashboardHelper {


    @JvmStatic fun getThemeColor(context: Context): Int {
        return ContextCompat.getColor(context, if (isDarkMode(context)) R.color.colorPrimaryDark else R.color.colorPrimary)
    }

    /**
     * A user counts as registered only when the id stored in preferences loads a user row and that
     * row has a non-null email; a stored user with no email gives false.
     */
    @JvmStatic fun isUserRegistered(context: Context): Boolean {
        val preferences =  context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val user = (context.applicationContext as ApplicationContext).userDao
            .load(preferences.getString("pre_user_uuid", null))
        return user != null && user.email != null
    }

    fun getTimeOfDayItems(context: Context) : ArrayList<Habit> {
        val habits = (context.applicationContext as ApplicationContext).habitDao.loadAll()
        val mutableHabits: ArrayList<Habit> = ArrayList()
        // Hours map to bands as 5–11 morning, 12–16 afternoon, 17–20 evening and 21–4 night; for
        // example, hour 19 gives EVENING.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        var filter: HabitFilter = HabitFilter.ANYTIME

        if (currentHour in 5..11) {
            filter = HabitFilter.MORNING
        } else if (currentHour in 12..16) {
            filter = HabitFilter.AFTERNOON
        } else if (currentHour in 17..20) {
            filter = HabitFilter.EVENING
        } else if (currentHour in 21..23 || currentHour in 0..4) {
            filter = HabitFilter.NIGHT
        }
        for (habit in habits) {
            // Inclusion check

            val shouldInclude = when (filter) {
                HabitFilter.MORNING -> habit.timeOfDay == HabitFilter.MORNING.key
                        || habit.timeOfDay == HabitFilter.ANYTIME.key
                HabitFilter.AFTERNOON -> habit.timeOfDay == HabitFilter.AFTERNOON.key
                        || habit.timeOfDay == HabitFilter.ANYTIME.key
                HabitFilter.EVENING -> habit.timeOfDay == HabitFilter.EVENING.key
                        || habit.timeOfDay == HabitFilter.ANYTIME.key
                HabitFilter.NIGHT -> habit.timeOfDay == HabitFilter.NIGHT.key
                        || habit.timeOfDay == HabitFilter.ANYTIME.key
                        || habit.timeOfDay == HabitFilter.EVENING.key
                else -> false
            }

            if (shouldInclude) {
                mutableHabits.add(habit)
            }
        }
        return mutableHabits
    }

    fun getRecentJournals(context: Context): ArrayList<JournalEntry> {
        val journalDao = (context.applicationContext as ApplicationContext).journalDao
        val queryBuilder = journalDao.queryBuilder()

        // Order by date in descending order (most recent first)
        queryBuilder.orderDesc(JournalDao.Properties.DateTime)
        // All entries are loaded before filtering, so entries missing a title or description never
        // take one of the three slots.
        val allJournals = queryBuilder.list()

        // Filter and limit recent entries
        val recentJournals = allJournals
            .filter { journal ->
                // Keep only entries with both a title and a description
                journal.title.isNotEmpty() && journal.description.isNotEmpty()
            }
            .take(3) // Get the 3 most recent entries

        // Returns a new list of at most three entries, newest first; it is empty when no entry has
        // both fields.
        return ArrayList(recentJournals)
    }

    fun getTodayTasks(context: Context): ArrayList<Task> {
        val taskDao = (context.applicationContext as ApplicationContext).taskDao
        val todayTasks = ArrayList<Task>()

        // First get all tasks that have a date
        val queryBuilder = taskDao.queryBuilder()
            .where(TaskDao.Properties.NoDateTask.eq(false))
            .orderAsc(TaskDao.Properties.TaskDate)
        // Only tasks flagged as having a date are queried, sorted by date ascending, so the kept
        // tasks come back in time order.
        val tasks = queryBuilder.list()

        // Filter tasks whose taskDate is today
        tasks.forEach { task ->
            val now = Date()
            val taskDate = task.taskDate
            val todayCalendar = Calendar.getInstance().apply { time = now }
            val taskCalendar = Calendar.getInstance().apply { time = taskDate }

            // Today is matched on year, month and day in the device's default time zone, so a task
            // at 23:30 yesterday is dropped while one at 00:10 today is kept.
            val isToday = todayCalendar.get(Calendar.YEAR) == taskCalendar.get(Calendar.YEAR) &&
                    todayCalendar.get(Calendar.MONTH) == taskCalendar.get(Calendar.MONTH) &&
                    todayCalendar.get(Calendar.DAY_OF_MONTH) == taskCalendar.get(Calendar.DAY_OF_MONTH)

            if (isToday) {
                todayTasks.add(task)
            }
        }


        return todayTasks
    }

    @JvmStatic fun getTimeOfDayGreeting(context: Context): TimeOfDayDrawable {
        // Uses the same hour bands as getTimeOfDayItems; evening and night share one pair of
        // drawables and differ only in the title.
        val currentHour: Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return if (currentHour in 5..11) {
            TimeOfDayDrawable(R.drawable.ic_kawaii_sun_svgrepo_com,
                R.drawable.ic_kawaii_sun_svgrepo_com_night,HabitFilter.MORNING.getTitle(context))
        } else if (currentHour in 12..16) {
            TimeOfDayDrawable(R.drawable.ic_jp_sunset_kawaii_svgrepo_com,
                R.drawable.ic_jp_sunset_kawaii_svgrepo_com_night,HabitFilter.AFTERNOON.getTitle(context))
        } else if (currentHour in 17..20) {
            TimeOfDayDrawable(R.drawable.ic_jp_sun_flip_kawaii_svgrepo_com,
                R.drawable.ic_jp_sun_flip_kawaii_svgrepo_com_night,HabitFilter.EVENING.getTitle(context))
        } else {
            TimeOfDayDrawable(R.drawable.ic_jp_sun_flip_kawaii_svgrepo_com,
                R.drawable.ic_jp_sun_flip_kawaii_svgrepo_com_night,HabitFilter.NIGHT.getTitle(context))
        }
    }

    @JvmStatic fun isDarkMode(context: Context): Boolean {
        // Masking uiMode isolates the night bits; only UI_MODE_NIGHT_YES counts as dark, so
        // NIGHT_NO and NIGHT_UNDEFINED both give false.
        val nightModeFlags: Int = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }


}
