/*
 * Turns alarm broadcasts that carry a reminder id and type into a high-priority reminder
 * notification, and records each firing so the same reminder is not handled twice on one calendar
 * day. onReceive checks the id and passes control to handleAlarm. handleAlarm first applies a
 * 20-second throttle, based on a timestamp kept in shared preferences, and then checks the
 * fired-reminder table for a same-day entry. It then loads the reminder from the DAO that matches
 * its type, updates its stored flags and builds the notification text and tap action. Finally it
 * marks ledger rows as fired, reschedules task, habit and daily reminders, and inserts a
 * FiredReminder row. All DAOs come from the custom ApplicationContext, so the receiver only works
 * when the app context is that class.
 */
package org.quatevo.com.reminders

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.y_2
import androidx.core.app.NotificationCompat
import app.database.reminders.FiredReminder
import app.reminders.filter.HabitListManager
import app.habits.HabitHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.reminders.FiredReminderDao
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import app.receiver.UpdateTaskReceiver
import app.reminder.ReminderScheduler
import app.calendar.CalendarUtils
import app.calendar.DailyReminderScheduler
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.abs

/**
 * This is the receiver that handles the Alarm Manager
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {

    /**
     * Assigned inside handleAlarm before the channel is created or any notify call is made, so it
     * stays null until the first alarm passes the throttle and same-day checks.
     */
    var notificationManager: NotificationManager? = null

    /**
     * An intent without "reminder_id" gives -1 and is ignored. A missing "reminder_type" gives -1,
     * which matches no branch in handleAlarm, so nothing is shown for it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Extract data from the intent
        val reminderId = intent.getLongExtra("reminder_id", -1)
        if (reminderId != -1L) {
            val reminderType = intent.getIntExtra("reminder_type", -1)
            try {
                // A NullPointerException thrown anywhere in handleAlarm ends the handling without
                // any sign to the caller. Database writes made before that point are kept.
                handleAlarm(reminderType, reminderId, context)
            } catch (ignored: NullPointerException) {
            }
        }
    }

    /**
     * The checks run in this order: throttle, then same-day duplicate check, then type dispatch.
     * Because of this order, an alarm that is throttled or already fired today returns before any
     * reminder row is modified. Each early return in the type branches also skips the ledger,
     * rescheduling and FiredReminder steps.
     */
    fun handleAlarm(reminderType: Int, reminderId: Long, ctx: Context) {
        val prefs =
            ctx.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val lastTimeStamp: String? =
            prefs.getString(
                "last_notification_time_stamp_pref",
                null
            )
        // When no timestamp has been saved yet, as on the first notification, the throttle is
        // skipped.
        if (null != lastTimeStamp) {
            val lastTime = DateUtils.parseDateTime(lastTimeStamp)
            val now = Date()
            val secondsSinceLastTime = DateUtils.secondsBetween(lastTime, now)
            // When secondsBetween returns -1, this check does not block the alarm.
            if (secondsSinceLastTime != -1L) {
                // For example, if the last notification was stamped at 10:00:00.000 and this alarm
                // runs at 10:00:15, the gap is 15 seconds, which is under 20, so the alarm is
                // dropped. It is dropped without any record or rescheduling.
                if (secondsSinceLastTime < 20) {
                    return
                }
            }
        }

        val applicationContext = ctx.applicationContext
        var text: String? = null
        var pendingIntent: PendingIntent? = null
        var showNotification = true

        val applicationContext1 = applicationContext as ApplicationContext

        // Fills in the DAO on the application object if it is not set yet. If daoSession is also
        // null, the field stays null and the !! below throws, and onReceive catches that throw.
        if (null == applicationContext1.firedReminderDao) {
            val daoSession = applicationContext1.daoSession
            applicationContext1.firedReminderDao = daoSession?.firedReminderDao
        }

        // ensure the reminder has not already fired today
        val builder = applicationContext1.firedReminderDao!!.queryBuilder()

        builder.where(FiredReminderDao.Properties.ReminderId.eq(reminderId))
        builder.where(FiredReminderDao.Properties.ReminderType.eq(reminderType))
        builder.where(FiredReminderDao.Properties.Fired.eq(true))
        val today = Date()
        val calendar = Calendar.getInstance()
        calendar.time = today
        // The day key uses the "yyyy.MM.dd" pattern in the default locale. It must match the
        // pattern used when the FiredReminder is written at the end, or this lookup will never
        // find a match.
        builder.where(
            FiredReminderDao.Properties.Date.eq(
                SimpleDateFormat(
                    "yyyy.MM.dd",
                    Locale.getDefault(),
                ).format(calendar.time),
            ),
        )
        // A match means a fired row already exists for the same id, type and day.
        if (builder.count() > 0) {
            // reminder already fired
            return
        }
        notificationManager =
            ctx.applicationContext.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE,
            ) as NotificationManager
        // Both branches use the same channel id. The channel object itself is only built on API 26
        // and above, where notification channels exist. Creating a channel that already exists
        // leaves the user's settings for it in place.
        val channelId: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = CHANNEL_ID
            val notificationChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH,
                )

            // The pattern reads: no delay, vibrate for 1000 ms, pause for 500 ms, then vibrate for
            // 1000 ms.
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setShowBadge(true)

            notificationManager!!.createNotificationChannel(notificationChannel)
        } else {
            channelId = CHANNEL_ID
        }
        val notificationBuilder = NotificationCompat.Builder(ctx.applicationContext, channelId!!)

        // A task reminder that is missing or overdue returns here. In that case no notification is
        // built and no fired record is written.
        if (reminderType == 5991) {
            // task reminder
            val reminder = applicationContext1.taskReminderDao.load(reminderId)
            if (null == reminder) {
                return
            } else if (reminder.isOverdue) {
                return
            } else {
                // The reminder is stored as completed before the notification is posted.
                reminder.isCompleted = true
                applicationContext1.taskReminderDao.insertOrReplace(reminder)

                text = reminder.subtitle
                val intent = Intent(ctx.applicationContext, MainProductivityDashboardActivity::class.java)
                intent.putExtra("task_notification_action_intent", true)
                // The reminder's description and title are sent under these two extra keys, for
                // the dashboard activity to read.
                intent.putExtra("fcm_checklist_uuid", reminder.description)
                intent.putExtra("fcm_task_uuid_key", reminder.title)
                // The request code is the current time in milliseconds, cut down to an Int. This
                // keeps successive PendingIntents from replacing each other. FLAG_IMMUTABLE stops
                // the extras from being changed later.
                pendingIntent =
                    PendingIntent.getActivity(
                        ctx.applicationContext,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )

                // action to mark the task as complete
                val actionIntent =
                    Intent(ctx.applicationContext, UpdateTaskReceiver::class.java)
                // UpdateTaskReceiver receives this action string, together with the task title
                // under "task_uuid_key".
                actionIntent.action = "update_task_intent"
                actionIntent.putExtra("task_uuid_key", reminder.title)
                notificationBuilder.addAction(R.drawable.ic_calendar_notification, y_2.p(ctx, R.string.general_complete_msg),
                    PendingIntent.getBroadcast(ctx.applicationContext, System.currentTimeMillis().toInt(), actionIntent, PendingIntent.FLAG_IMMUTABLE))
            }
        } else if (reminderType == 6991) {
            // habit reminder
            val reminder = applicationContext1.habitReminderDao.load(reminderId)
            if (null == reminder) {
                return
            } else {
                applicationContext1.habitReminderDao.insertOrReplace(reminder)
                text = reminder.message
                val habit = applicationContext1.habitDao.load(
                    reminder.habitId,
                )
                if (null == habit) {
                    return
                } else {
                    // The notification is suppressed when the habit is not scheduled today, or
                    // when isGoalReached returns 1. Even then, the ledger, reschedule and
                    // FiredReminder steps below still run, so the habit counts as fired for today.
                    val scheduledToday =
                        HabitListManager.HabitScheduleChecker.isScheduledToday(ctx, habit)
                    showNotification = scheduledToday
                    val goalReached: Int = HabitHelper.isGoalReached(ctx, Date(), habit)
                    if (goalReached == 1) {
                        showNotification = false
                    }
                    // The tap intent is only set for scheduled habits. Unscheduled habits are
                    // never shown, so they do not need one.
                    if (scheduledToday) {
                        var resId = 0
                        // The habit's imageId is turned into its drawable entry name once, and
                        // that name is saved on the habit. Later alarms then look the drawable up
                        // by name.
                        if (null == habit.imageResName) {
                            var name: String? = null
                            name = applicationContext.resources.getResourceEntryName(habit.imageId)
                            habit.imageResName = name
                            applicationContext1.habitDao.insertOrReplace(habit)
                            resId = applicationContext.resources.getIdentifier(
                                name,
                                "drawable",
                                applicationContext.packageName,
                            )
                        } else {
                            resId = applicationContext.resources.getIdentifier(
                                habit.imageResName,
                                "drawable",
                                applicationContext.packageName,
                            )
                        }
                        val intent =
                            Intent(ctx.applicationContext, HabitsMainActivity::class.java)
                        intent.putExtra(
                            "task_notification_action_intent",
                            1996,
                        )
                        pendingIntent = PendingIntent.getActivity(
                            ctx.applicationContext,
                            System.currentTimeMillis().toInt(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE,
                        )
                    }
                }
            }
        } else if (reminderType == 7991) {
            // budget reminder
            val reminder = applicationContext1.budgetReminderDao.load(reminderId)
            // Cancelled budget reminders are skipped, just like missing ones.
            if (null == reminder || reminder.isCancelled) {
                return
            } else {
                // ensure it is marked as notified
                reminder.isNotified = true
                applicationContext1.budgetReminderDao.insertOrReplace(reminder)
                text = reminder.message
                val intent =
                    Intent(ctx.applicationContext, FinanceMainActivity::class.java)
                // Opens FinanceMainActivity with fragment index 1 and marker 1997, so the activity
                // can tell the launch came from a budget notification.
                intent.putExtra(
                    "fragment_index_key",
                    1,
                )
                intent.putExtra(
                    "task_notification_action_intent",
                    1997,
                )
                pendingIntent = PendingIntent.getActivity(
                    ctx.applicationContext,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            }
        } else if (reminderType == 9991) {
            // timer reminder
            val reminder = applicationContext1.timerReminderDao.load(reminderId)
            if (null == reminder) {
                return
            } else if (reminder.isCancelled) {
                return
            } else {
                // ensure it is marked as notified
                reminder.isNotified = true
                applicationContext1.timerReminderDao.insertOrReplace(reminder)
                text = reminder.message
                val intent =
                    Intent(ctx.applicationContext, DashboardActivity::class.java)
                intent.putExtra(
                    "task_notification_action_intent",
                    1999,
                )
                pendingIntent = PendingIntent.getActivity(
                    ctx.applicationContext,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            }
        } else if (reminderType == 2000 || reminderType == 2001 ||
            reminderType == 2002
        ) {
            // general, meditation and journal daily reminders
            val reminder = applicationContext1.generalDailyRemindersDao.load(reminderId)
            if (null == reminder) {
                return
            } else if (reminder.isCancelled) {
                return
            } else {
                // ensure it is marked as notified
                reminder.isNotified = true
                // For type 2001, isCancelled is explicitly stored as false along with the notified
                // flag.
                if (reminderType == 2001) {
                    reminder.isCancelled = false
                }
                applicationContext1.generalDailyRemindersDao.insertOrReplace(reminder)
                text = reminder.message
                var intent: Intent? = null
                // Type 2002 opens the journal form. Types 2000 and 2001 open the dashboard.
                if (reminderType == 2002) {
                    intent =
                        Intent(ctx.applicationContext, JournalFormActivity::class.java)
                } else {
                    intent =
                        Intent(ctx.applicationContext, DashboardActivity::class.java)
                }
                intent.putExtra(
                    "task_notification_action_intent",
                    1998,
                )
                pendingIntent = PendingIntent.getActivity(
                    ctx.applicationContext,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            }
        } else {
            return
        }
        // Text is null when the loaded reminder's text field is null. The reminder row has already
        // been updated by then, but no fired record is written, so a later alarm on the same day
        // can still be handled.
        if (null == text) {
            return
        }

        val locale = y_2.n(ctx)

        val notificationTitle = y_2.p(ctx, R.string.remember_message_2)
        // Formatting with "%s" passes the text through unchanged. The locale comes from y_2.n.
        val notificationText = String.format(
            locale,
            "%s",
            text,
        )

        notificationBuilder.setContentTitle(notificationTitle)
        notificationBuilder.setContentText(notificationText)

        notificationBuilder.setSmallIcon(R.drawable.ic_calendar_notification)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_REMINDER)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(notificationText)
        notificationBuilder.setStyle(bigTextStyle)

        val notification = notificationBuilder.build()

        // The notification id is also taken from the current millisecond time, so a new
        // notification does not replace an earlier one. The timestamp is written in the English
        // locale, so its digits and markers stay the same whatever the device language.
        if (showNotification) {
            // Issue the notification
            notificationManager!!.notify(
                System.currentTimeMillis().toInt(),
                notification,
            )
            // Save the time stamp so that notifications are not fired too close together
            val timeStamp =
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'",
                    Locale.ENGLISH,
                ).format(Date())
            // This stamp is the value the throttle at the start of handleAlarm parses back, so its
            // pattern must stay readable by DateUtils.parseDateTime.
            ctx.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("last_notification_time_stamp_pref", timeStamp)
                .apply()
        }

        // Mark the ledger entries of this reminder as fired
        val remindersLedgerBuilder = applicationContext1.remindersLedgerDao.queryBuilder()
        // Only unfired ledger rows with the same id and type are selected. Each of them is
        // switched to fired, so running this twice leaves the rows unchanged.
        remindersLedgerBuilder.where(RemindersLedgerDao.Properties.ReminderId.eq(reminderId))
        remindersLedgerBuilder.where(RemindersLedgerDao.Properties.IsFired.eq(false))
        remindersLedgerBuilder.where(RemindersLedgerDao.Properties.ReminderType.eq(reminderType))
        val reminders = remindersLedgerBuilder.list()
        for (remindersLedger in reminders) {
            remindersLedger.isFired = true
            applicationContext1.remindersLedgerDao.insertOrReplace(remindersLedger)
        }

        // Reset the reminder time so that it can be fired daily
        when (reminderType) {
            // The task row is loaded again here, so it includes the isCompleted change made above.
            // It is only rescheduled when its status is not 0. The time taken from its due date is
            // passed to CalendarUtils.currentDateAtTime, and the result is sent to the scheduler.
            5991 -> {
                val taskReminder = applicationContext1.taskReminderDao.load(reminderId)
                if (taskReminder.status != 0) {
                    val resetReminderDate = CalendarUtils.currentDateAtTime(
                        Calendar.getInstance().apply { time = taskReminder.dueDate },
                    )
                    taskReminder.dueDate = resetReminderDate.time
                    ReminderScheduler.scheduleReminder(ctx.applicationContext, taskReminder)
                }
            }
            // Habit reminders are rescheduled whether or not their notification was shown. The
            // scheduler used here is the one from app.calendar, not the one used for tasks.
            6991 -> {
                applicationContext1.apply {
                    val habitReminder = habitReminderDao.load(reminderId)
                    val resetReminderDate =
                        CalendarUtils.currentDateAtTime(
                            Calendar.getInstance().apply { time = habitReminder.reminderTime },
                        )
                    habitReminder.reminderTime = resetReminderDate.time
                    app.calendar.ReminderScheduler.scheduleReminder(
                        ctx.applicationContext, habitReminder,
                    )
                }
            }

            // The three daily reminder types go through DailyReminderScheduler. Budget (7991) and
            // timer (9991) reminders are not rescheduled here.
            2000, 2001,
            2002
            -> {
                applicationContext1.apply {
                    val dailyReminder = generalDailyRemindersDao.load(reminderId)
                    val resetReminderDate =
                        CalendarUtils.currentDateAtTime(
                            Calendar.getInstance().apply { time = dailyReminder.reminderTime },
                        )
                    dailyReminder.reminderTime = resetReminderDate.time
                    DailyReminderScheduler.scheduleReminder(ctx.applicationContext, dailyReminder)
                }
            }
        }

        // Set a record that this notification has been notified so as to stop it from repeating
        // Generate a random number
        val random = abs(Random().nextLong())
        val firedDate = Date()
        val firedCalendar = Calendar.getInstance()
        firedCalendar.time = firedDate
        val firedReminder = FiredReminder(
            random,
            SimpleDateFormat(
                "yyyy.MM.dd",
                Locale.getDefault(),
            ).format(firedCalendar.time),
            reminderId,
            reminderType.toLong(),
            true,
        )
        // Repeats the lazy DAO setup from the start of handleAlarm, so the insert below finds the
        // DAO if it was filled in since then.
        if (null == applicationContext1.firedReminderDao) {
            val daoSession = applicationContext1.daoSession
            applicationContext1.firedReminderDao = daoSession?.firedReminderDao
        }
        // insert
        applicationContext1.firedReminderDao!!.insertOrReplace(firedReminder)
    }

    /**
     * The channel constants are shared by channel creation and the builder. If CHANNEL_ID is
     * changed, a new channel is created and the old one stays on the device.
     */
    companion object {
        /**
         * The notification channel ID
         */
        private const val CHANNEL_ID = "PlannerNotificationChannel"

        /**
         * The notification channel name
         */
        private const val CHANNEL_NAME = "Reminders and Notifications"
    }
}
