/*
 * Stores a habit reminder through habitReminderDao and computes a trigger time shifted earlier by
 * the user's advance minutes. It passes that time, the row id and the fixed type 6991 to a1_2.j
 * and a1_2.K. It then saves the reminder again with fresh status flags.
 */
package app.calendar

import android.content.Context

import java.util.Calendar

import com.google.android.gms.internal.measurement.a1_2

import org.quatevo.com.ApplicationContext

import app.database.reminders.HabitReminder

object ReminderScheduler {
    @JvmStatic
    fun scheduleReminder(
        context: Context,
        habitReminder: HabitReminder,
    ) {
        val advanceMinutes = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getInt(
            "user_reminders_before_minutes_pref",
            1
        )
        val calendar1 = Calendar.getInstance()
        calendar1.time = habitReminder.reminderTime
        calendar1.add(Calendar.MINUTE, -advanceMinutes)
        val calendar2 = Calendar.getInstance()
        calendar2[Calendar.YEAR] = calendar1[Calendar.YEAR]
        calendar2[Calendar.MONTH] = calendar1[Calendar.MONTH]
        calendar2[Calendar.DAY_OF_MONTH] = calendar1[Calendar.DAY_OF_MONTH]
        calendar2[Calendar.HOUR_OF_DAY] = calendar1[Calendar.HOUR_OF_DAY]
        calendar2[Calendar.MINUTE] = calendar1[Calendar.MINUTE]

        // Unlike the daily scheduler, no earlier row is looked up or flagged cancelled before this
        // insert.
        val appDatabase = context.applicationContext as ApplicationContext
        val dId = appDatabase.habitReminderDao.insertOrReplace(habitReminder)
        a1_2.K(
            context, calendar2,
            a1_2.j(context, dId, 6991),
            6991,
            dId
        )
        // All three flags are reset, so a reused reminder is stored as scheduled but not yet
        // notified or cancelled.
        habitReminder.isScheduled = true
        habitReminder.isNotified = false
        habitReminder.isCancelled = false
        (context.applicationContext as ApplicationContext).habitReminderDao.insertOrReplace(
            habitReminder
        )
    }
}
