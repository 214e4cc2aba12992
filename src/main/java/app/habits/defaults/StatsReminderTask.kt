/*
 * Runs one of two jobs chosen by mode. MODE_STATS_NUDGE builds the seven dates of the current
 * Monday-to-Sunday week and counts, for each date, the progress rows with a positive platformCode.
 * It posts those counts as a ScoreMap on the default EventBus. Any other mode takes the unfired
 * reminder ledger rows and keeps the first per reminderId. Each kept row scheduled for today goes
 * to AlarmBroadcastReceiver.handleAlarm when its time has passed or is less than three whole hours
 * away. Results leave only through the event or the alarm handling.
 */
package app.habits.defaults

import android.content.Context
import android.content.Intent
import app.database.media.PushRegistration
import models.ScoreMap
import app.database.reminders.RemindersLedger
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao
import org.quatevo.com.reminders.AlarmBroadcastReceiver
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
class StatsReminderTask(val context: Context, val mode: Int) : Runnable {


    override fun run() {
        when (mode) {
            MODE_STATS_NUDGE -> {
                val scoreMap: HashMap<Int, Int> = HashMap()
                val today: LocalDate = LocalDate()
                // Keyed by each date's day of week, so if two dates share a key, the one added last
                // wins.
                val dayMonthOfPreviousWeek: MutableMap<Int, LocalDate> = HashMap()
                // Joda's dayOfWeek is ISO, Monday 1 to Sunday 7, so both branches start at this
                // week's Monday: on a Thursday, position 4, the start is today minus 3 days.
                val todayPosition: Int = today.dayOfWeek
                // When todayPosition is 1, the seven dates start at today; otherwise they start at
                // today.minusDays(todayPosition - 1).
                if (todayPosition == 1) {
                    val currentWeek: MutableList<LocalDate> = mutableListOf()
                    for (index in 0..6) {
                        currentWeek.add(today.plusDays(index))
                    }
                    for (each in currentWeek.toList()) {
                        dayMonthOfPreviousWeek[each.dayOfWeek] = each
                    }
                } else {
                    val previousWeek: MutableList<LocalDate> = mutableListOf()
                    val startingDay = today.minusDays(todayPosition - 1)
                    for (index in 0..6) {
                        previousWeek.add(startingDay.plusDays(index))
                    }
                    for (each in previousWeek.toList()) {
                        dayMonthOfPreviousWeek[each.dayOfWeek] = each
                    }
                }
                // After the branches above the map holds every key from 1 to 7, so the null check
                // skips no day; later days of this week are included and count only rows
                // registered on those dates.
                for (aFrom1To7 in 1..7) {
                    val localDate = dayMonthOfPreviousWeek[aFrom1To7]
                    if (localDate != null) {
                        val compareCalendar: Calendar = Calendar.getInstance()
                        compareCalendar.set(Calendar.YEAR, localDate.year)
                        compareCalendar.set(Calendar.MONTH, localDate.monthOfYear - 1)
                        compareCalendar.set(Calendar.DAY_OF_MONTH, localDate.dayOfMonth)
                        //load the PushRegistrations and keep the ones from the compare date
                        val pushRegistrations: List<PushRegistration> = (context as ApplicationContext).getHabitProgressDao().queryBuilder().list()
                        val pushRegistrationsFilteredByDate =
                            pushRegistrations.filter { pushRegistration -> LocalDate(pushRegistration.registeredAt).compareTo(localDate) == 0 }.toList()

                        // Only rows with platformCode above 0 count, and each counts once whatever
                        // its value.
                        val totalCompletedFirstPushes =
                            pushRegistrationsFilteredByDate.filter { pushRegistration -> pushRegistration.platformCode > 0 }.size

                        // The key switches to Calendar numbering, Sunday 1 to Saturday 7, so
                        // Wednesday, ISO 3, is stored under 4 and Sunday, ISO 7, under 1.
                        scoreMap[compareCalendar[Calendar.DAY_OF_WEEK]] = totalCompletedFirstPushes

                    }
                }
                EventBus.getDefault().post(ScoreMap(scoreMap))

            }
            else -> {
                val remindersLedgerWhereCondition = RemindersLedgerDao.Properties.IsFired.eq(false)
                val pushRegistrationQueryBuilder =
                (context.applicationContext as ApplicationContext).getRemindersLedgerDao().queryBuilder().where(remindersLedgerWhereCondition)

                val pushRegistrations: MutableList<RemindersLedger> = pushRegistrationQueryBuilder.list().toMutableList()
                val adapterPushRegistrations = ArrayList<RemindersLedger>()
                val addedHabitIdsList: MutableList<Long> = ArrayList()
                // Keeps the first row for each reminderId in query order; later rows with the same
                // reminderId are skipped, even if scheduled for a different day.
                for (pushRegistration in pushRegistrations) {
                    if (!addedHabitIdsList.contains(pushRegistration.reminderId)) {
                        adapterPushRegistrations.add(pushRegistration)
                        addedHabitIdsList.add(pushRegistration.reminderId)
                    }
                }
                for (remindersLedger in adapterPushRegistrations) {
                    //if the reminder is scheduled for the current day, then execute
                    val scheduledTimeInMillis = remindersLedger.scheduleTime
                    val targetCalendar: Calendar = Calendar.getInstance()
                    targetCalendar.timeInMillis = scheduledTimeInMillis
                    val targetDate = targetCalendar.time
                    val currentDate: Date = Date()
                    val targetCal: Calendar = Calendar.getInstance()
                    targetCal.time = targetDate
                    val currentCal: Calendar = Calendar.getInstance()
                    currentCal.time = currentDate
                    val isSameDay = targetCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) && targetCal
                        .get(Calendar.MONTH) == currentCal.get(Calendar.MONTH) && targetCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH)
                    if (isSameDay) {
                        val currentCalendar = Calendar.getInstance()
                        // Both DateTimes drop seconds and milliseconds, so now and the scheduled
                        // time are compared to the minute in the default time zone.
                        val currentCurrent = DateTime(
                            currentCalendar.get(Calendar.YEAR),
                            currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE),
                            currentCalendar.get(Calendar.HOUR_OF_DAY), currentCalendar.get(Calendar.MINUTE)
                        )
                        val currentScheduled = DateTime(
                            targetCalendar.get(Calendar.YEAR),
                            targetCalendar.get(Calendar.MONTH) + 1, targetCalendar.get(Calendar.DATE),
                            targetCalendar.get(Calendar.HOUR_OF_DAY), targetCalendar.get(Calendar.MINUTE)
                        )
                        var nudgeVariationInHours = -1
                        try {
                            // Interval throws IllegalArgumentException when its end is before its
                            // start, so this stays -1 only when the scheduled minute is later than
                            // now; otherwise it holds whole days, which is 0 within the same day.
                            val gap = Interval(currentScheduled, currentCurrent)
                            nudgeVariationInHours = gap.toDuration().toStandardDays().days
                        } catch (illegalArgumentException: IllegalArgumentException) {
                        }
                        val nextCalendar = Calendar.getInstance()
                        var nextVariationInHours = -1
                        try {
                            val nextCurrent = DateTime(
                                nextCalendar.get(Calendar.YEAR),
                                nextCalendar.get(Calendar.MONTH) + 1, nextCalendar.get(Calendar.DATE),
                                nextCalendar.get(Calendar.HOUR_OF_DAY), nextCalendar.get(Calendar.MINUTE)
                            )
                            val nextScheduled = DateTime(
                                targetCalendar.get(Calendar.YEAR),
                                targetCalendar.get(Calendar.MONTH) + 1, targetCalendar.get(Calendar.DATE),
                                targetCalendar.get(Calendar.HOUR_OF_DAY), targetCalendar.get(Calendar.MINUTE)
                            )
                            // The reverse interval succeeds only when the scheduled minute is not
                            // earlier than now, and it yields the whole hours until that minute,
                            // e.g. now 10:00 and scheduled 12:59 gives 2; otherwise it stays -1.
                            val nextGap = Interval(nextCurrent, nextScheduled)
                            nextVariationInHours = nextGap.toDuration().toStandardHours().hours
                        } catch (illegalArgumentException: IllegalArgumentException) {
                        }
                        // A reminder is handled when its minute has passed or is fewer than three
                        // whole hours ahead: at now 10:00, scheduled 09:30 gives 0 days and
                        // scheduled 12:59 gives 2 hours, so both pass, while 13:00 gives 3 and
                        // waits.
                        if (nudgeVariationInHours != -1 || nextVariationInHours < 3) {
                            val fireIntent = Intent()
                            fireIntent.putExtra("reminder_id", remindersLedger.reminderId)
                            fireIntent.putExtra("reminder_type", remindersLedger.reminderType)

                            val receiver = AlarmBroadcastReceiver()
                            // The receiver is created and called directly with the reminder's type
                            // and id instead of through a broadcast.
                            receiver.handleAlarm(remindersLedger.reminderType, remindersLedger.reminderId, context)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every other mode value runs the reminder branch.
         */
        const val MODE_STATS_NUDGE = 0
    }

}
