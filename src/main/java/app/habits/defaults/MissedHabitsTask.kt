/*
 * Finds habits that were scheduled for yesterday's day of week but fell short of their daily
 * frequency, and passes them to a MissedCallback. run works out yesterday and its midnight, then
 * collects habit ids from the selected weekly interval rows for that day. For each such habit it
 * sums yesterday's progress and compares the sum with dailyFrequency. All habits are loaded in one
 * query, each scheduled habit's progress in its own query, and the callback is called once at the
 * end.
 */
package app.habits.defaults

import android.content.Context
import app.database.media.Habit
import app.database.media.PushRegistration
import app.database.media.WeeklyInterval
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class MissedHabitsTask(val context: Context, val callback: MissedCallback) : Runnable {

    override fun run() {
        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.time = Date()
        // Calendar.DAY_OF_WEEK numbering is used, Sunday 1 to Saturday 7, so weekly interval rows
        // only match if they are stored in that numbering; run on a Monday at 08:30, this gives
        // Sunday 08:30 and day 1.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayDayOfWeek = yesterdayCalendar[Calendar.DAY_OF_WEEK]
        val yesterdayDate = yesterdayCalendar.time
        val startOfYesterdayCal = Calendar.getInstance()
        startOfYesterdayCal.time = yesterdayDate
        // Truncating to midnight gives the lower bound for the progress query, Sunday 00:00:00.000
        // in that example.
        startOfYesterdayCal[Calendar.HOUR_OF_DAY] = 0
        startOfYesterdayCal[Calendar.MINUTE] = 0
        startOfYesterdayCal[Calendar.SECOND] = 0
        startOfYesterdayCal[Calendar.MILLISECOND] = 0

        val startOfYesterday = startOfYesterdayCal.time
        val weeklyIntervals: MutableList<WeeklyInterval> = context.applicationContext.let { (it as ApplicationContext).getWeeklyIntervalDao() }
            .queryBuilder()
            .where(WeeklyIntervalDao.Properties.DayOfWeek.eq(yesterdayDayOfWeek), WeeklyIntervalDao.Properties.IsSelected.eq(true)).list()
        // Only days picked for the habit count. A habit with several rows is listed more than
        // once, which contains tolerates.
        val habitIdsForYesterday = ArrayList<Long>(weeklyIntervals.size)
        for (weeklyInterval in weeklyIntervals) {
            habitIdsForYesterday.add(weeklyInterval.habitId)
        }
        val habits: MutableList<Habit> = context.applicationContext.let { it1 -> (it1 as ApplicationContext).getHabitDao() }.queryBuilder().list()
        val filteredHabits: ArrayList<Habit> = java.util.ArrayList()
        for (habit in habits) {
            var isHabitMeetsCriteria = false
            //only habits scheduled for yesterday's day of week
            val isYesterdayHabit: Boolean = habitIdsForYesterday.contains(habit.id)
            if (!isYesterdayHabit) {
                continue
            }
            // The bound is on HabitDate and also admits today's rows, which the loop below leaves
            // out by comparing each registeredAt with yesterday's date.
            val progressEntities: MutableList<PushRegistration> = context.applicationContext.let { (it as ApplicationContext).getHabitProgressDao() }.queryBuilder()
                .where(HabitProgressDao.Properties.HabitId.eq(habit.id), HabitProgressDao.Properties.HabitDate.ge(startOfYesterday.time))
                .list()
            var completedCount = 0
            for (pushRegistration in progressEntities) {
                val progressDate = pushRegistration.registeredAt
                val pushRegistrationCal = Calendar.getInstance()
                pushRegistrationCal.time = progressDate
                val startOfTodayCal = Calendar.getInstance()
                startOfTodayCal.time = startOfYesterday
                if (pushRegistrationCal[Calendar.YEAR] == startOfTodayCal[Calendar.YEAR] && pushRegistrationCal[Calendar.MONTH] == startOfTodayCal[Calendar
                        .MONTH]
                    && pushRegistrationCal[Calendar.DAY_OF_MONTH] == startOfTodayCal[Calendar.DAY_OF_MONTH]
                ) {
                    // platformCode is added as the amount each row contributes, not 1 per row.
                    completedCount += pushRegistration.platformCode
                }
            }
            // A habit counts as missed only when its status is exactly not_daily_habit, case
            // sensitive; for example, dailyFrequency 3 with two of yesterday's rows of
            // platformCode 1 gives 2 < 3, so the habit is added.
            if (completedCount < habit.dailyFrequency && habit.everyDayHabitStatus == "not_daily_habit") {
                isHabitMeetsCriteria = true
            }
            if (isHabitMeetsCriteria) {
                filteredHabits.add(habit)
            }
        }
        callback.onMissedResult(filteredHabits)
    }

    interface MissedCallback {
        fun onMissedResult(result: ArrayList<Habit>?)
    }
}
