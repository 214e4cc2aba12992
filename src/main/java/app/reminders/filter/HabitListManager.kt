package app.reminders.filter

import android.annotation.SuppressLint
import android.content.Context
import org.greenrobot.eventbus.EventBus
import app.habit.HabitProgress
import app.habits.HabitHelper
import app.habits.defaults.StatsReminderTask
import app.database.media.Habit
import events.HabitsEmptyViewEvent as HabitGuidanceEvent
import events.HabitsAvailableEvent as MeasurementUtils
import models.SwitchState as CustomHabitsAvailableEvent
import models.ToggleFlag as DailyHabitsAvailableEvent
import models.ToggleState as MonthlyHabitsAvailableEvent
import models.SwitchFlag as WeeklyHabitsAvailableEvent
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor

/**
 * Each filter method replaces its list, so reloading the board (or rewinding its date) shows
 * every habit once.
 */
@SuppressLint("NotifyDataSetChanged")
class HabitListManager {

    @JvmField val dailyHabits: ArrayList<HabitProgress> = ArrayList()
    @JvmField val weeklyHabits: ArrayList<HabitProgress> = ArrayList<HabitProgress>()
    @JvmField val monthlyHabits: ArrayList<HabitProgress> = ArrayList<HabitProgress>()
    @JvmField val yearlyHabits: ArrayList<HabitProgress> = ArrayList<HabitProgress>()
    @JvmField val customHabits: ArrayList<HabitProgress> = ArrayList<HabitProgress>()

    @JvmField var isRefreshing: Boolean = false

    @JvmField var isSorting: Boolean = false

    @JvmField var isFiltering: Boolean = false

    @JvmField var isWeeklyFiltered: Boolean = false

    /**
     * filterMode and the is* flags are never read or written by the methods here.
     */
    @JvmField var filterMode = 0

    /**
     * Adds the given habits which are scheduled for today to the daily list,
     * together with their progress on [dateFilter]
     * @param activity The parent activity
     */
    fun filterDailyHabits(
        activity: HabitsMainActivity,
        dateFilter: Date,
        habits: List<Habit>
    ) {
        val filteredLists = ArrayList<HabitProgress>()
        // Filter habits on the scheduled days
        for (habit in habits) {
            // The schedule check uses the device's current day of week, not the date argument.
            // Progress is still read for the given date.
            val isScheduledToday =
                HabitScheduleChecker.isScheduledToday(activity.applicationContext, habit)
            // Progress is computed for every habit, including ones that are filtered out on the
            // next line.
            val habitProgress = HabitProgress(
                HabitHelper.getProgressForDate(
                    activity.applicationContext,
                    dateFilter,
                    habit
                ), habit
            )
            if (isScheduledToday) {
                filteredLists.add(habitProgress)
            }
        }
        dailyHabits.clear()
        dailyHabits.addAll(filteredLists)
        // Sorting only happens with two or more entries. A single entry stays in place.
        if (dailyHabits.size > 1) {
            dailyHabits.sortWith(RecordKeyComparator())
        }
        if (dailyHabits.isNotEmpty()) {
            // The available event goes out before the preference check, so it is posted even when
            // the guidance view is disabled.
            EventBus.getDefault()
                .post(DailyHabitsAvailableEvent(true))
            // The guidance preference defaults to true when it has never been saved. When it is
            // false, the method returns without posting the guidance events.
            if (!activity.applicationContext
                    .getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean(
                        "habit_guidance_view_enabled_pref",
                        true
                    )
            ) {
                return
            }
            EventBus.getDefault().post(MeasurementUtils())
            EventBus.getDefault().post(HabitGuidanceEvent())
        } else {
            EventBus.getDefault().post(DailyHabitsAvailableEvent(false))
        }
    }

    /**
     * Adds the given habits which are scheduled for today to the custom list,
     * together with their progress on [filterDate]
     * @param activity The parent activity
     * @param filterDate The date for which are loading the records
     */
    fun filterCustomHabits(
        activity: HabitsMainActivity,
        filterDate: Date,
        habits: List<Habit>
    ) {
        val filteredLists = ArrayList<HabitProgress>()
        // Filter habits on the scheduled days
        for (habit in habits) {
            val isScheduledToday =
                HabitScheduleChecker.isScheduledToday(activity.applicationContext, habit)
            if (isScheduledToday) {
                val habitProgress = HabitProgress(
                    HabitHelper.getProgressForDate(
                        activity.applicationContext,
                        filterDate,
                        habit
                    ), habit
                )
                filteredLists.add(habitProgress)
            }
        }
        customHabits.clear()
        customHabits.addAll(filteredLists)
        if (customHabits.size > 1) {
            // The custom list uses its own comparator, which differs from the daily, weekly and
            // monthly ones.
            customHabits.sortWith(RecordSortComparator())
        }

        if (customHabits.isNotEmpty()) {
            EventBus.getDefault()
                .post(CustomHabitsAvailableEvent(true))
            if (!activity.applicationContext
                    .getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean(
                        "habit_guidance_view_enabled_pref",
                        true
                    )
            ) {
                return
            }
            EventBus.getDefault().post(MeasurementUtils())
            EventBus.getDefault().post(HabitGuidanceEvent())
        } else {
            EventBus.getDefault().post(CustomHabitsAvailableEvent(false))
        }
    }

    /**
     * Adds the given habits which are scheduled for today to the weekly list,
     * together with their progress on [filterDate]
     * @param activity The parent activity
     * @param filterDate The date for which are loading the records
     */
    fun filterWeeklyHabits(
        activity: HabitsMainActivity,
        filterDate: Date,
        habits: List<Habit>
    ) {
        val filteredLists = ArrayList<HabitProgress>()
        // Filter habits on the scheduled days
        for (habit in habits) {
            val isScheduledToday =
                HabitScheduleChecker.isScheduledToday(activity.applicationContext, habit)
            if (isScheduledToday) {
                val habitProgress = HabitProgress(
                    HabitHelper.getProgressForDate(
                        activity.applicationContext,
                        filterDate,
                        habit
                    ), habit
                )
                filteredLists.add(habitProgress)
            }
        }
        weeklyHabits.clear()
        weeklyHabits.addAll(filteredLists)
        if (weeklyHabits.size > 1) {
            weeklyHabits.sortWith(RecordOrderComparator())
        }

        if (weeklyHabits.isNotEmpty()) {
            // Unlike the daily, custom and monthly methods, the guidance events are posted before
            // the available event here. Subscribers that depend on arrival order see this
            // difference.
            if (activity.applicationContext
                    .getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean(
                        "habit_guidance_view_enabled_pref",
                        true
                    )
            ) {
                EventBus.getDefault().post(MeasurementUtils())
                EventBus.getDefault().post(HabitGuidanceEvent())
            }
            EventBus.getDefault()
                .post(WeeklyHabitsAvailableEvent(true))
        } else {
            EventBus.getDefault().post(WeeklyHabitsAvailableEvent(false))
        }
    }

    /**
     * Adds the given habits which are scheduled for today to the monthly list,
     * together with their progress on [filterDate]
     * @param activity The parent activity
     * @param filterDate The date for which are loading the records
     */
    fun filterMonthlyHabits(
        activity: HabitsMainActivity,
        filterDate: Date,
        habits: List<Habit>
    ) {
        val filteredLists = ArrayList<HabitProgress>()
        // Filter habits on the scheduled days
        for (habit in habits) {
            val isScheduledToday =
                HabitScheduleChecker.isScheduledToday(activity.applicationContext, habit)
            if (isScheduledToday) {
                val habitProgress = HabitProgress(
                    HabitHelper.getProgressForDate(
                        activity.applicationContext,
                        filterDate,
                        habit
                    ), habit
                )
                filteredLists.add(habitProgress)
            }
        }
        monthlyHabits.clear()
        monthlyHabits.addAll(filteredLists)
        if (monthlyHabits.size > 1) {
            // The monthly list is sorted with its own comparator.
            monthlyHabits.sortWith(RecordRankComparator())
        }
        if (monthlyHabits.isNotEmpty()) {
            EventBus.getDefault()
                .post(MonthlyHabitsAvailableEvent(true))
            if (!activity.applicationContext
                    .getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean(
                        "habit_guidance_view_enabled_pref",
                        true
                    )
            ) {
                return
            }
            EventBus.getDefault().post(MeasurementUtils())
            EventBus.getDefault().post(HabitGuidanceEvent())
        } else {
            EventBus.getDefault().post(MonthlyHabitsAvailableEvent(false))
        }
    }

    /**
     * Schedule lookup for a single habit against the weekly interval table.
     */
    internal object HabitScheduleChecker {
        /**
         * Checks if the [habit] resource is scheduled for the device's current day of week.
         * A habit without any weekly intervals counts as scheduled.
         * @param habit A Habit resource
         * @return true if [habit] is scheduled for today, false otherwise
         */
        fun isScheduledToday(context: Context, habit: Habit): Boolean {

            // Calendar numbers days 1 (Sunday) to 7 (Saturday) in the device's default time zone.
            // Stored DayOfWeek values are compared against this numbering.
            val todayWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // Throws ClassCastException if the application class is not ApplicationContext.
            val applicationContext = context.applicationContext as ApplicationContext
            val habitIntervals = applicationContext
                .weeklyIntervalDao
                .queryBuilder()
                .where(WeeklyIntervalDao.Properties.HabitId.eq(habit.id))
                .list()

            // A habit with no interval rows at all counts as scheduled every day. A habit with
            // rows, but none selected for today, returns false.
            if (habitIntervals.isEmpty()) {
                return true
            }

            // Obtain the selected intervals which are saved with 'todayWeekDay' as their day of week
            val weeklyIntervalList = applicationContext
                .weeklyIntervalDao
                .queryBuilder()
                .where(WeeklyIntervalDao.Properties.HabitId.eq(habit.id))
                .where(WeeklyIntervalDao.Properties.DayOfWeek.eq(todayWeekDay))
                .where(WeeklyIntervalDao.Properties.IsSelected.eq(true))
                .list()
            return weeklyIntervalList.isNotEmpty()
        }
    }

    internal companion object {
        /**
         * Runs a [StatsReminderTask] for the application context on the application's executor
         */
        fun refreshHabits(context: Context) {
            ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
                StatsReminderTask(
                    context.applicationContext,
                    0
                )
            )
        }
    }
}
