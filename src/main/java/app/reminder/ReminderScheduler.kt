package app.reminder

import analytics.EventLogger
import android.content.Context
import android.os.Bundle
import app.database.reminders.TaskReminder
import app.db.task.Task
import checks.NullChecks
import com.google.android.gms.internal.measurement.a1_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import javax.inject.Provider
import logging.LogListener
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.UserDao
import scheduling.ConfigOptions
import scheduling.PriorityConfig
import scheduling.SchedulerConfig
import time.Clock
import transport.TransportPriority
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.math.abs

/**
 * kind selects the role and fixes the payload type: 0 gets a Provider of Clock, 2 a
 * CountDownLatch, 5 a UserDao, and other members cast payload to EventLogger or Task.
 */
class ReminderScheduler private constructor(val kind: Int, val payload: Any?) :
    OnSuccessListener, OnSuccessListener, OnCanceledListener, OnFailureListener, LogListener, Provider<Any?> {

    constructor(unused: Int) : this(2, CountDownLatch(1))

    constructor(context: Context) : this(
        5,
        (context.applicationContext as ApplicationContext).userDao
    )

    constructor(payload: Any?, kind: Int) : this(kind, payload)

    /**
     * Kind 0 builds a SchedulerConfig; every other kind returns the RemoteConfigManager instance.
     */
    override fun get(): Any? {
        return when (this.kind) {
            0 -> {
                val clock = (payload as Provider<*>).get() as Clock?

                // Scheduling settings for each transport priority.
                val flexByPriority = HashMap<TransportPriority, ConfigOptions.Settings>()

                val defaultBuilder = PriorityConfig.Builder()
                val defaultFlags = Collections.emptySet<ConfigOptions.Flag>()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                defaultBuilder.flags = defaultFlags
                // 30 * 1000 = 30 000, 30 s in milliseconds. The max delay of 24 * 60 * 60 * 1000 =
                // 86 400 000 is one day.
                defaultBuilder.delta = 30 * 1000L
                defaultBuilder.maxAllowedDelay = 24 * 60 * 60 * 1000L
                flexByPriority[TransportPriority.DEFAULT] = defaultBuilder.build()

                val highestBuilder = PriorityConfig.Builder()
                val highestFlags = Collections.emptySet<ConfigOptions.Flag>()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                highestBuilder.flags = highestFlags
                highestBuilder.delta = 1000L
                highestBuilder.maxAllowedDelay = 24 * 60 * 60 * 1000L
                flexByPriority[TransportPriority.HIGHEST] = highestBuilder.build()

                val veryLowBuilder = PriorityConfig.Builder()
                val veryLowFlags = Collections.emptySet<ConfigOptions.Flag>()
                if (veryLowFlags == null) {
                    throw NullPointerException("Null flags")
                }
                veryLowBuilder.flags = veryLowFlags
                veryLowBuilder.delta = 24 * 60 * 60 * 1000L
                veryLowBuilder.maxAllowedDelay = 24 * 60 * 60 * 1000L
                val idleFlags = Collections.unmodifiableSet(
                    HashSet(Arrays.asList(ConfigOptions.Flag.DEVICE_IDLE))
                )
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // This replaces the empty set above, so VERY_LOW ends up with DEVICE_IDLE alone.
                veryLowBuilder.flags = idleFlags
                flexByPriority[TransportPriority.VERY_LOW] = veryLowBuilder.build()

                if (clock == null) {
                    throw NullPointerException("missing required property: clock")
                }
                // Adding a TransportPriority value without an entry above makes every kind-0 get()
                // throw here.
                if (flexByPriority.keys.size < TransportPriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }

                SchedulerConfig(clock, flexByPriority)
            }

            else -> {
                val instance = RemoteConfigManager.getInstance()
                NullChecks.checkProvidesNotNull(instance)
                instance
            }
        }
    }

    /**
     * Success, cancel and failure each count the latch down once, so a waiter on a latch of 1 is
     * released by whichever arrives first.
     */
    override fun onSuccess(unused: Any?) {
        (this.payload as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (this.payload as CountDownLatch).countDown()
    }

    override fun logEvent(params: Bundle?) {
        (this.payload as EventLogger).logEvent("clx", "_ae", params)
    }

    /**
     * Returns null when the payload is null or no user is stored under that key.
     */
    fun getUserEmail(username: String): String? {
        val userDao = payload as UserDao?
        val user = userDao?.load(username)
        return user?.email
    }

    companion object {
        /**
         * Does nothing when no reminder has this id. Otherwise it marks the stored row overdue and
         * writes it back.
         */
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

        fun scheduleReminder(context: Context, reminder: TaskReminder) {
            val appSettings =
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            // Minutes before the due date; defaults to 1. A 10:30 due date with a setting of 15
            // gives 10:15.
            val reminderTime =
                appSettings.getInt("user_reminders_before_minutes_pref", 1)
            val reminderDate = reminder.dueDate
            val reminderTimeCalendar = Calendar.getInstance()
            reminderTimeCalendar.time = reminderDate
            reminderTimeCalendar.add(Calendar.MINUTE, -reminderTime)
            // Only year through minute are copied, so seconds and milliseconds come from the
            // moment this runs.
            val updatedReminderTimeCalendar = Calendar.getInstance()
            updatedReminderTimeCalendar[Calendar.YEAR] = reminderTimeCalendar[Calendar.YEAR]
            updatedReminderTimeCalendar[Calendar.MONTH] = reminderTimeCalendar[Calendar.MONTH]
            updatedReminderTimeCalendar[Calendar.DAY_OF_MONTH] =
                reminderTimeCalendar[Calendar.DAY_OF_MONTH]
            updatedReminderTimeCalendar[Calendar.HOUR_OF_DAY] =
                reminderTimeCalendar[Calendar.HOUR_OF_DAY]
            updatedReminderTimeCalendar[Calendar.MINUTE] = reminderTimeCalendar[Calendar.MINUTE]
            val taskDao = (context.applicationContext as ApplicationContext).taskDao
            val task = taskDao.load(reminder.title)
            // Without a stored task or a repeat rule, nothing is scheduled or saved.
            val recurrenceRule = task?.repeatRule ?: return

            // A rule containing "COMPLETE", in any case, is scheduled only once the task is
            // completed. Any other rule is scheduled right away.
            if (!recurrenceRule.contains(
                    "COMPLETE",
                    true
                ) || task.completed
            ) {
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
                // Saved a second time, after the alarm call, so the stored row carries
                // isRecurring.
                reminder.isRecurring = true
                (context.applicationContext as ApplicationContext).taskReminderDao.insertOrReplace(
                    reminder
                )
            }
        }
    }

    fun createReminder(itemDate: Date): TaskReminder {
        // abs keeps Long.MIN_VALUE negative, so that one draw still yields a negative id.
        val reminderId = abs(Random().nextLong())
        return TaskReminder(reminderId, this.payload as Task, itemDate)
    }

    override fun onFailure(e: Exception) {
        (this.payload as CountDownLatch).countDown()
    }
}
