/*
 * Loads habits by time of day and reports them to a FilterCallback together with the filter that
 * was actually applied. The constructor without a filter sets eveningOnly, which makes run ignore
 * the filter and load evening and night habits. The constructor taking a filter queries that time
 * of day, or every habit for NO_FILTER. run overwrites the filter field with the value it reports.
 */
package app.habits.defaults

import android.content.Context
import app.database.media.Habit
import app.database.media.WeeklyInterval
import app.category.HabitFilter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.HabitDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import java.util.Calendar

/**
 * A task which filters the habits
 */
class HabitFilterTask : Runnable {
    val context: Context
    var filter: HabitFilter
    val habitDao: HabitDao
    var eveningOnly = false

    val filterByHabitType = false
    val callback: FilterCallback

    /**
     * Leaves filter at NO_FILTER but turns on eveningOnly, so run replaces the filter with
     * EVENING.
     */
    constructor(context: Context, habitDao: HabitDao, callback: FilterCallback) {
        this.context = context
        this.habitDao = habitDao
        filter = HabitFilter.NO_FILTER
        this.callback = callback
        eveningOnly = true
    }

    /**
     * eveningOnly stays false here, so run follows the given filter.
     */
    constructor(context: Context, habitDao: HabitDao, filter: HabitFilter, callback: FilterCallback) {
        this.context = context
        this.habitDao = habitDao
        this.filter = filter
        this.callback = callback
    }

    override fun run() {
        val filteredList = ArrayList<Habit>()
        val habits: List<Habit>
        if (eveningOnly == true) {
            filter = HabitFilter.EVENING
            val query = habitDao.queryBuilder()
            // Matches habits whose TimeOfDay equals either the EVENING or the NIGHT value, so both
            // appear under the EVENING filter reported to the callback.
            query.whereOr(HabitDao.Properties.TimeOfDay.eq(filter.toTimeOfDay()), HabitDao.Properties.TimeOfDay.eq(HabitFilter.NIGHT.toTimeOfDay()))
            habits = query.list()
        } else if (filter != HabitFilter.NO_FILTER) {
            val query = habitDao.queryBuilder().where(HabitDao.Properties.TimeOfDay.eq(filter.toTimeOfDay()))
            habits = query.list()
        } else {
            // NO_FILTER is reported as ALL; because the field is overwritten, a second run of the
            // same task takes the branch above and queries by ALL.toTimeOfDay().
            filter = HabitFilter.ALL
            habits = habitDao.queryBuilder().list()
        }
        if (filterByHabitType) {
            for (habit in habits) {
                val habitStatus = habit.everyDayHabitStatus
                if (habitStatus == null || habitStatus.isEmpty() || habit.everyDayHabitStatus.equals("daily_habit", true)) {
                    filteredList.add(habit)
                }
            }
            for (habit in habits) {
                val habitStatus = habit.everyDayHabitStatus
                val weeklyIntervals: MutableList<WeeklyInterval> = context.applicationContext.let {
                    (it as ApplicationContext).getWeeklyIntervalDao()
                }.queryBuilder()
                    .where(
                        WeeklyIntervalDao.Properties.HabitId.eq(habit.id)
                    ).list()
                if (weeklyIntervals.isEmpty()) {
                    filteredList.add(habit)
                } else if (habitStatus == null || habitStatus.isEmpty() || habitStatus.equals("not_daily_habit", true)) {
                    val todaySelectedIntervals: MutableList<WeeklyInterval> = context.applicationContext.let {
                        (it as ApplicationContext).getWeeklyIntervalDao()
                    }.queryBuilder()
                        .where(WeeklyIntervalDao.Properties.HabitId.eq(habit.id),
                            WeeklyIntervalDao.Properties.DayOfWeek.eq(Calendar.getInstance()[Calendar.DAY_OF_WEEK]),
                            WeeklyIntervalDao.Properties.IsSelected.eq(true))
                        .list()
                    if (todaySelectedIntervals.isNotEmpty() && !filteredList.contains(habit)) {
                        filteredList.add(habit)
                    }
                }
            }
            callback.onHabitsFiltered(filter, filteredList)
        } else {
            // The list goes out exactly as the query returned it, in the DAO's query order.
            callback.onHabitsFiltered(filter, habits)
        }
    }

    /**
     * Called once per run, on the thread that runs the task; the filter this class passes is the
     * non-null value chosen in run.
     */
    interface FilterCallback {
        fun onHabitsFiltered(filter: HabitFilter?, filteredList: List<Habit?>?)

    }
}
