/*
 * Builds TaskReminder objects and schedules their alerts. scheduleReminder reads a lead time in
 * minutes from preferences and moves the reminder's due date back by it. It then loads the
 * matching Task and, unless that task is complete and not recurring, marks and saves the reminder,
 * passes it with the computed time to a1_2, and saves it again flagged recurring. Each instance
 * carries a kind and a payload whose type depends on the constructor used, and getUserEmail and
 * createReminder cast that payload.
 */
package app.reminder

import android.content.Context
import app.database.reminders.TaskReminder
import app.db.task.Task
import com.google.android.gms.internal.measurement.a1_2
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.UserDao
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.math.abs

/**
 * kind selects the role and fixes the payload type: 2 gets a CountDownLatch, 5 a UserDao, and
 * createReminder casts payload to a Task.
 */
class ReminderScheduler private constructor(val kind: Int, val payload: Any?) {

    /**
     * The Int argument is ignored, and the latch starts at a count of one.
     */
    constructor(unused: Int) : this(2, CountDownLatch(1))

    /**
     * The application context is cast to ApplicationContext, so it must be that class.
     */
    constructor(context: Context) : this(
        5,
        (context.applicationContext as ApplicationContext).userDao
    )

    constructor(payload: Any?, kind: Int) : this(kind, payload)

    fun getUserEmail(username: String): String? {
        // Returns null when the payload is null or no user is stored under username; a non-null
        // payload of another type makes this cast throw.
        val userDao = payload as UserDao?
        val user = userDao?.load(username)
        return user?.email
    }

    companion object {
        /**
         * Does nothing when no reminder is stored under reminderId; otherwise it sets isOverdue
         * and writes the row back.
         */
        @JvmStatic
        fun markReminderSent(reminderId: Long, context: Context) {
            val reminderDao =
                (context.applicationContext as ApplicationContext).taskReminderDao
            val taskReminder = reminderDao.load(reminderId)
            taskReminder?.let {
                a1_2.e(5991, reminderId, context)
                taskReminder.isOverdue = true
                reminderDao.insertOrReplace(it)
            }
        }

        @JvmStatic
        fun scheduleReminder(context: Context, reminder: TaskReminder) {
            val appSettings =
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            // The lead time defaults to 1 minute when the preference is unset.
            val reminderTime =
                appSettings.getInt("user_reminders_before_minutes_pref", 1)
            val reminderDate = reminder.dueDate
            val reminderTimeCalendar = Calendar.getInstance()
            reminderTimeCalendar.time = reminderDate
            // Example: a due time of 00:10 with a 15-minute preference gives 23:55 on the previous
            // day, because Calendar.add rolls the date too.
            reminderTimeCalendar.add(Calendar.MINUTE, -reminderTime)
            // Only year through minute are copied onto a calendar set to now, so seconds and
            // milliseconds keep the current time's values.
            val updatedReminderTimeCalendar = Calendar.getInstance()
            updatedReminderTimeCalendar[Calendar.YEAR] = reminderTimeCalendar[Calendar.YEAR]
            updatedReminderTimeCalendar[Calendar.MONTH] = reminderTimeCalendar[Calendar.MONTH]
            updatedReminderTimeCalendar[Calendar.DAY_OF_MONTH] =
                reminderTimeCalendar[Calendar.DAY_OF_MONTH]
            updatedReminderTimeCalendar[Calendar.HOUR_OF_DAY] =
                reminderTimeCalendar[Calendar.HOUR_OF_DAY]
            updatedReminderTimeCalendar[Calendar.MINUTE] = reminderTimeCalendar[Calendar.MINUTE]
            val taskDao = (context.applicationContext as ApplicationContext).taskDao
            // The reminder's title is used as the task key.
            val task = taskDao.load(reminder.title)
            // Without a stored task or a status, nothing is scheduled or saved.
            val recurrenceRule = task?.completionStatus ?: return

            // Scheduling happens when the status lacks COMPLETE in any letter case, or when the
            // task recurs; for example, status "complete" on a non-recurring task skips everything
            // below.
            if (!recurrenceRule.contains(
                    "COMPLETE",
                    true
                ) || task.isRecurringTask
            ) {
                // This runs before the save below, so it acts only if a row with this id is
                // already stored.
                markReminderSent(reminder.id, context)
                val savedReminder =
                    (context.applicationContext as ApplicationContext).taskReminderDao.insertOrReplace(
                        reminder
                    )
                val pendingIntent = a1_2.j(
                    context,
                    savedReminder,
                    5991
                )
                a1_2.K(
                    context,
                    updatedReminderTimeCalendar,
                    pendingIntent,
                    5991,
                    savedReminder
                )
                // The reminder is saved a second time so the stored row carries isRecurring after
                // scheduling.
                reminder.isRecurring = true
                (context.applicationContext as ApplicationContext).taskReminderDao.insertOrReplace(
                    reminder
                )
            }
        }
    }

    fun createReminder(itemDate: Date): TaskReminder {
        // The id is the absolute value of a random Long.
        val reminderId = abs(Random().nextLong())
        // The cast throws unless the payload is a Task, which only the (payload, kind) constructor
        // can supply.
        return TaskReminder(reminderId, this.payload as Task, itemDate)
    }

    fun buildReminder(itemDate: Date): TaskReminder = createReminder(itemDate)
}
