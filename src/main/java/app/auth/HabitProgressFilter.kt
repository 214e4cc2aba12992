/*
 * Counts how many distinct days in a calendar month have at least one stored progress record for a
 * given habit. queryProgressInMonth loads the habit's progress rows through the application's
 * greenDAO session and keeps those whose date falls in the month of the given calendar.
 * countCompletedDays builds one Calendar for each day of that month and marks each day with a
 * matching record's id or -1. It then counts the days that are not -1. Only the year, month and
 * day-of-month fields decide a match.
 */
package app.auth

import android.content.Context
import app.util.DateUtils
import app.database.media.PushRegistration as HabitProgress
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

object HabitProgressFilter {

    // Query habit-progresses in a given month
    fun queryProgressInMonth(
        context: Context,
        habitId: Long,
        filterCalendar: Calendar
    ): ArrayList<HabitProgress> {
        // The query filters only by habit id, so every record of the habit is loaded before the
        // month filter runs in memory.
        var progressList = (context.applicationContext as ApplicationContext).habitProgressDao
            .queryBuilder()
            .where(HabitProgressDao.Properties.HabitId.eq(habitId))
            .list()
        progressList = ArrayList(progressList.filter {
            DateUtils.isSameMonth(
                it.habitDate,
                filterCalendar.time
            )
        })
        return progressList
    }

    @JvmStatic fun countCompletedDays(context: Context, habitId: Long, calendarFilter: Calendar): Int {
        // get all habit-progresses in this month
        val progressList = queryProgressInMonth(context, habitId, calendarFilter)
        val progressMap = HashMap<Calendar, Long>()

        // Find the last day of the current month
        var lastDayOfMonth =  calendarFilter.getActualMaximum(Calendar.DAY_OF_MONTH)

        val finalCalendarList = ArrayList<Calendar>()

        // Generate every date of the month, from the last day down to the first
        for (i in calendarFilter.getActualMaximum(Calendar.DAY_OF_MONTH) downTo 1) {
            // getInstance starts at the current moment, and only year, month and day are
            // overwritten, so the time of day stays as now; the comparison below ignores it.
            val nextDate = Calendar.getInstance()
            nextDate.set(Calendar.YEAR, calendarFilter.get(Calendar.YEAR))
            nextDate.set(Calendar.MONTH, calendarFilter.get(Calendar.MONTH))
            nextDate.set(Calendar.DAY_OF_MONTH, lastDayOfMonth)

            finalCalendarList.add(nextDate)
            if (lastDayOfMonth == -1) {
                break
            }
            lastDayOfMonth--
        }

        finalCalendarList.forEach {targetDate->
            progressList.forEach {
                val targetDateCopy = Calendar.getInstance()
                targetDateCopy.time = it.habitDate

                val date1 = targetDate.time
                val date2 = targetDateCopy.time

                val d1 = Calendar.getInstance()
                d1.time = date1
                val d2 = Calendar.getInstance()
                d2.time = date2

                if (d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR)
                    && d1.get(Calendar.MONTH) == d2.get(Calendar.MONTH)
                    && d1.get(Calendar.DAY_OF_MONTH) == d2.get(Calendar.DAY_OF_MONTH)
                ) {
                    // Several records on the same day overwrite each other, so that day is still
                    // counted once. For example, records on days 3, 3 and 10 of a 30-day month
                    // give 30 map entries, two of them not -1, and a result of 2.
                    progressMap[targetDate] = it.id
                }
            }
            // A value of -1 marks a day with no matching record.
            if (!progressMap.containsKey(targetDate)) {
                progressMap[targetDate] = -1L
            }
        }

        // count only dates which have a habit progress
        var completedDates = 0
        for ((_, value) in progressMap.entries) {
            if (value != -1L) {
                completedDates += 1
            }
        }
        return completedDates
    }
}
