package app.background;

import android.content.Context;
import app.database.media.Habit;
import app.database.media.WeeklyInterval;
import gamification.GamificationNotification;
import app.database.reminders.ReminderInfo;
import app.database.reminders.HabitReminder;
import app.database.reminders.TaskReminder;
import app.db.task.Task;
import model2.Notification2;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao;
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Collects due reminders from habits, tasks, general daily reminders and gamification into one
 * list and hands it to the callback. Every step queries the database synchronously on the thread
 * that calls run().
 */
public final class ReminderLoader implements Runnable {

    /**
     * Receives the whole batch once per run, and the list may be empty.
     */
    public interface ReminderCallback {
        public void deliver(ArrayList<Notification2> notifications);
    } // End of interface

    public final Context context;
    public final HabitReminderDao habitReminderDao;
    public final TaskReminderDao taskReminderDao;
    public final GeneralDailyRemindersDao generalRemindersDao;
    public final GamificationNotificationDao gamificationNotificationDao;
    public final ReminderCallback callback;

    public ReminderLoader(
            final Context context,
            final HabitReminderDao habitReminderDao,
            final TaskReminderDao taskReminderDao,
            final GeneralDailyRemindersDao generalRemindersDao,
            final GamificationNotificationDao gamificationNotificationDao,
            final ReminderCallback callback
    ) {
        this.context = context;
        this.generalRemindersDao = generalRemindersDao;
        this.habitReminderDao = habitReminderDao;
        this.taskReminderDao = taskReminderDao;
        this.gamificationNotificationDao = gamificationNotificationDao;
        this.callback = callback;
    } // End of the constructor

    /**
     * Nothing in this method marks reminders as notified, so the same reminders are returned again
     * on the next run until their flags are changed elsewhere.
     */
    @Override
    public void run() {
        // Retrieve the tasks and habit DAOs
        final AbstractDao taskDao = ((ApplicationContext) context.getApplicationContext()).getTaskDao();
        final AbstractDao habitDao = ((ApplicationContext) context.getApplicationContext()).getHabitDao();

        // Weekly intervals DAO to help us filter out the habit reminders
        final AbstractDao weeklyIntervalDao = ((ApplicationContext) context.getApplicationContext()).getWeeklyIntervalDao();

        // Current time
        final Calendar currentTime = Calendar.getInstance();

        // Analyze the day of week
        final int dayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK);

        // Collected notifications
        final ArrayList<Notification2> notifications = new ArrayList<>();

        // Habit reminders that are neither notified nor cancelled
        final QueryBuilder<HabitReminder> habitReminderQueryBuilder = habitReminderDao.queryBuilder();
        // Successive where() calls are combined with AND by greenDAO, so only reminders that are
        // both unnotified and uncancelled are loaded.
        habitReminderQueryBuilder.where(HabitReminderDao.Properties.IsNotified.eq(false));
        habitReminderQueryBuilder.where(HabitReminderDao.Properties.IsCancelled.eq(false));
        final List<HabitReminder> habitReminders = habitReminderQueryBuilder.list();
        for (final HabitReminder hr : habitReminders) {
            // Make the new calendar adjusted
            final Calendar adjustedCalendar = Calendar.getInstance();
            adjustedCalendar.setTime(hr.getReminderTime());
            // Pushes it to 30 mins before
            adjustedCalendar.add(Calendar.MINUTE, -30);

            // Query the habit details
            final Habit habit = ((Habit) habitDao.load(hr.getHabitId()));

            // Pick the weekly intervals of the habit
            final QueryBuilder<WeeklyInterval> weeklyIntervalQueryBuilder = weeklyIntervalDao.queryBuilder();
            weeklyIntervalQueryBuilder.where(WeeklyIntervalDao.Properties.HabitId.eq(hr.getHabitId())); // Query all the weekly intervals for the habit
            final List<WeeklyInterval> weeklyIntervals = weeklyIntervalQueryBuilder.list();

            // Load these intervals into notifications
            for (final WeeklyInterval wi : weeklyIntervals) {
                // Interval days must use Calendar.DAY_OF_WEEK numbering, where Sunday is 1, to
                // match today. The adjusted time is 30 minutes earlier, so the OR reduces to "now
                // is after reminder minus 30 minutes": a 09:00 reminder qualifies from 08:30 on.
                // Full instants are compared, so a reminder dated on an earlier day also
                // qualifies. Each matching interval adds its own entry, so two intervals on the
                // same weekday give two notifications.
                if ((wi.getDayOfWeek() == dayOfWeek) && (currentTime.after(hr.getReminderTime()) || currentTime.after(adjustedCalendar))) { // The interval falls on today

                    // Prepare the notification for posting
                    notifications.add(
                            new Notification2(
                                    String.format(Locale.getDefault(), "%s %s...", hr.getMessage(), context.getString(R.string.time_not_mine)),
                                    "",
                                    habit.getImageResName(),
                                    hr.getReminderTime()
                            )
                    );
                } // End of the if condition
            } // End of the for loop
        } // End of the for loop

        // Task reminders
        final QueryBuilder<TaskReminder> taskReminderQueryBuilder = taskReminderDao.queryBuilder();
        taskReminderQueryBuilder.where(TaskReminderDao.Properties.IsNotified.eq(false));
        taskReminderQueryBuilder.where(TaskReminderDao.Properties.IsCancelled.eq(false));
        final List<TaskReminder> taskReminders = taskReminderQueryBuilder.list();
        for (final TaskReminder tr : taskReminders) {

            // Create a calendar from the reminder time
            final Calendar reminderTime = Calendar.getInstance();
            reminderTime.setTime(tr.getReminderTime());

            // Analyze the day of week of the reminder time
            final int reminderDayOfWeek = reminderTime.get(Calendar.DAY_OF_WEEK);

            // Adjusted calendar
            final Calendar adjustedCalendar = Calendar.getInstance();
            adjustedCalendar.setTime(tr.getReminderTime());
            adjustedCalendar.add(Calendar.MINUTE, -30);

            // If the task reminders match with the dayOfWeek and the time is fit, let's send them to the notifications
            final Task task = (Task) taskDao.load(tr.getTitle()); // Retrieves the task from the DB
            if(task != null) { // Do we have a task from the DB?
                // This uses the same 30-minute lead window as habit reminders, where a reminder at
                // 14:00 is due from 13:30.
                if((task.getCompleted() || reminderDayOfWeek == dayOfWeek) && (currentTime.after(tr.getReminderTime()) || currentTime.after(adjustedCalendar))) { // We can proceed with posting the reminder

                    // Tag the reminder as important when the flag is set
                    String tags = "";
                    if(task.getDeleted()) {
                        tags = context.getString(R.string.general_important_msg);
                    } // End of the if condition

                    notifications.add(
                            new Notification2(
                                    tr.getMessage(),
                                    tags,
                                    "",
                                    tr.getReminderTime()
                            )
                    );
                } // End of the if condition
            } // End of the if condition
        } // End of the for loop

        // Now, check the general daily reminders
        final QueryBuilder<ReminderInfo> generalDailyRemindersQueryBuilder = generalRemindersDao.queryBuilder();
        generalDailyRemindersQueryBuilder.where(GeneralDailyRemindersDao.Properties.IsNotified.eq(false));
        generalDailyRemindersQueryBuilder.where(GeneralDailyRemindersDao.Properties.IsCancelled.eq(false));
        final List<ReminderInfo> generalReminders = generalDailyRemindersQueryBuilder.list();

        // Loop through the results
        for (final ReminderInfo gdr : generalReminders) {
            final Calendar c = Calendar.getInstance();
            c.setTime(gdr.getReminderTime());

            // The weekday comes from the stored reminder date, so the reminder matches only when
            // that date's weekday equals today's.
            final int generalReminderWeekOfDay = c.get(Calendar.DAY_OF_WEEK); // Get the day of the week

            final Calendar adjustedCalendar = Calendar.getInstance();
            adjustedCalendar.setTime(gdr.getReminderTime());
            // Pushes it to 30 mins before
            adjustedCalendar.add(Calendar.MINUTE, -30);

            // If the current days of the week are the same and the current time is after the reminder time then enable the post
            if (generalReminderWeekOfDay == dayOfWeek && (currentTime.after(gdr.getReminderTime()) || currentTime.after(adjustedCalendar))) {
                notifications.add(new Notification2(gdr.getMessage(), "", "", gdr.getReminderTime()));
            } // End of the if condition
        } // End of the for loop

        // Add the first pending gamification notification, if any
        final List<GamificationNotification> gamificationNotifications = gamificationNotificationDao.loadAll();
        // Only the first row returned by loadAll() is added, and an empty table adds nothing. The
        // entry is stamped with the current time rather than a stored one.
        for(final GamificationNotification gn : gamificationNotifications) {
            notifications.add(new Notification2(gn.getMessage(), gn.getTitle(), "", Calendar.getInstance().getTime()));
            break; // This will only be called once
        } // End of the for loop

        // This is always called, even with an empty list, on the thread executing run().
        this.callback.deliver(notifications);
    } // End of the run() method
} // End of the class
