/*
 * Stores daily reminders through generalDailyRemindersDao and passes each row id and type to a1_2.
 * scheduleReminder works out an earlier trigger time and saves the reminder to get its id. It then
 * hands that id to a1_2.j and a1_2.K and saves again with isScheduled set. cancelReminder finds
 * the row by type, calls a1_2.e, then deletes it.
 */
package app.calendar

import android.content.Context

import java.util.Calendar

import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao

import app.database.reminders.ReminderInfo

import com.google.android.gms.internal.measurement.a1_2

object DailyReminderScheduler {
    @JvmStatic
    fun cancelReminder(
        context: Context,
        type: Int
    ) {
        // Only the first row for the type is used; if no row matches, nothing changes.
        val habitReminders =
            (context.applicationContext as ApplicationContext).generalDailyRemindersDao.queryBuilder()
                .where(GeneralDailyRemindersDao.Properties.DailyReminderType.eq(type)).list()
        if (habitReminders.isNotEmpty()) {
            val reminder = habitReminders[0] ?: return
            a1_2.e(type, reminder.id, context)
            (context.applicationContext as ApplicationContext).generalDailyRemindersDao.deleteByKey(reminder.id)
        }
    }

    @JvmStatic
    fun scheduleReminder(
        context: Context,
        dailyReminder: ReminderInfo,
    ) {
        // Defaults to 1 minute when the preference is unset.
        val advanceMinutes = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getInt(
            "user_reminders_before_minutes_pref",
            1
        )
        val calendar1 = Calendar.getInstance()
        calendar1.time = dailyReminder.reminderTime
        calendar1.add(Calendar.MINUTE, -advanceMinutes)
        // Year to minute come from calendar1, while seconds and milliseconds stay those of now: a
        // 09:30:45 reminder with 5 advance minutes gives 09:25 plus the current seconds.
        val calendar2 = Calendar.getInstance()
        calendar2[Calendar.YEAR] = calendar1[Calendar.YEAR]
        calendar2[Calendar.MONTH] = calendar1[Calendar.MONTH]
        calendar2[Calendar.DAY_OF_MONTH] = calendar1[Calendar.DAY_OF_MONTH]
        calendar2[Calendar.HOUR_OF_DAY] = calendar1[Calendar.HOUR_OF_DAY]
        calendar2[Calendar.MINUTE] = calendar1[Calendar.MINUTE]

        // Negative ids skip this step; an existing row is flagged cancelled, and a1_2.e gets that
        // row's stored type.
        if (dailyReminder.id >= 0) {
            val dr =
                (context.applicationContext as ApplicationContext).generalDailyRemindersDao.load(
                    dailyReminder.id
                )
            if (dr != null) {
                a1_2.e(dr.type, dailyReminder.id, context)
                dr.isCancelled = true
                (context.applicationContext as ApplicationContext).generalDailyRemindersDao.insertOrReplace(dr)
            }
        }

        // The row id is needed by a1_2.j and a1_2.K, so the reminder is saved here once before
        // isScheduled is set and it is saved again.
        val dId =
            (context.applicationContext as ApplicationContext).generalDailyRemindersDao.insertOrReplace(
                dailyReminder
            )
        a1_2.K(
            context, calendar2, a1_2.j(
                context, dId, dailyReminder.type
            ), dailyReminder.type, dId
        )
        dailyReminder.isScheduled = true
        (context.applicationContext as ApplicationContext).generalDailyRemindersDao.insertOrReplace(
            dailyReminder
        )
    }
}
