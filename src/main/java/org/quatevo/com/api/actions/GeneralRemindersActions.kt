/*
 * Schedules daily reminders through DailyReminderScheduler under two fixed ids, 2000 and 2001,
 * with the default flag choosing between them. Each reminder is a ReminderInfo stamped with the
 * current timestamp that carries the caller's title or message and trigger time.
 */
package org.quatevo.com.api.actions

import android.content.Context
import app.calendar.DailyReminderScheduler
import app.database.reminders.ReminderInfo
import dates.DateFormatter
import java.util.Date

object GeneralRemindersActions {
    fun handleScheduleDailyReminder(context: Context?, default: Boolean, title: String?, triggerTime: Date?) {
        // A non-default request uses id 2000. Any reminder already scheduled under that id is
        // cancelled before the new one is scheduled, and context!! throws on null.
        if (!default) {
            DailyReminderScheduler.cancelReminder(context!!, 2000)
            DailyReminderScheduler.scheduleReminder(
                context,
                ReminderInfo(2000, DateFormatter.currentTimestamp(), title, triggerTime)
            )
        }
        if (default) {
            DailyReminderScheduler.cancelReminder(context!!, 2001)
            DailyReminderScheduler.scheduleReminder(
                context,
                ReminderInfo(2001, DateFormatter.currentTimestamp(), title, triggerTime)
            )
        }
    }

    /**
     * Uses id 2001, the same id as the default daily reminder, but schedules without cancelling
     * first.
     */
    fun handleScheduleGamificationReminders(context: Context, message: String, triggerTime: Date?) {
        DailyReminderScheduler.scheduleReminder(
            context,
            ReminderInfo(2001, DateFormatter.currentTimestamp(), message, triggerTime)
        )
    }
}
