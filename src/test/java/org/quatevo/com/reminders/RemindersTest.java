package org.quatevo.com.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import app.calendar.DailyReminderScheduler;
import app.database.reminders.BudgetReminder;
import app.database.reminders.HabitReminder2;
import app.database.reminders.ReminderInfo;
import app.database.reminders.TaskReminder;
import app.db.task.Task;
import app.reminder.ReminderScheduler;
import app.receiver.UpdateTaskReceiver;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.background.broadcast.BootCompletedBroadcastReceiver;
import org.quatevo.com.notifications.ReminderFirebaseMessagingService;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.quatevo.com.views.TasksListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * Reminders: a scheduled alarm becomes a notification that opens the right
 * screen, fires once a day and is set again; a task notification's "complete" action completes the
 * task; after a reboot the reminders missed today are caught up.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private ApplicationContext app;
    private NotificationManager notifications;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().clear().apply();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void fire(long id, int type) {
        new AlarmBroadcastReceiver().onReceive(app, new Intent()
                .putExtra("reminder_id", id).putExtra("reminder_type", type));
    }

    /** The broadcast of the next alarm the app set, as the alarm manager would send it. */
    private Intent nextAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private Notification only() {
        assertEquals(1, shadowOf(notifications).size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private static String opened(Notification shown) {
        return shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aTaskReminderNotifiesAndItsActionCompletesTheTask() {
        Date due = new Date(System.currentTimeMillis() + 3_600_000L);
        Task task = new Task("task-9", "list-1", 9, "Pay rent", "", 1, "PENDING",
                due, null, due, false, false, false, false, false);
        app.getTaskDao().insertOrReplace(task);
        ReminderScheduler.scheduleReminder(app, new TaskReminder(9L, task, due));
        new AlarmBroadcastReceiver().onReceive(app, nextAlarm());

        Notification shown = only();
        assertEquals("Pay rent", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainProductivityDashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("task-9", open.getStringExtra("fcm_task_uuid_key"));
        assertEquals("list-1", open.getStringExtra("fcm_checklist_uuid"));
        assertEquals(1, app.getFiredReminderDao().count());

        ShadowPendingIntent done = shadowOf(shown.actions[0].actionIntent);
        Intent action = done.getSavedIntent();
        assertEquals("update_task_intent", action.getAction());
        new UpdateTaskReceiver().onReceive(app, action);
        app.getDaoSession().clear();
        assertEquals("COMPLETE", app.getTaskDao().load("task-9").completionStatus);
        assertEquals("task-9", app.getLabelPairDao().loadAll().get(0).taskUuid);
        assertTrue(app.getTaskReminderDao().load(9L).isOverdue);

        // the done action tapped after the task was deleted does nothing
        app.getTaskDao().deleteByKey("task-9");
        new UpdateTaskReceiver().onReceive(app, action);
        app.getDaoSession().clear();
        assertNull(app.getTaskDao().load("task-9"));
    }

    @Test
    public void theJournalReminderOpensTheJournalFormFiresOncePerDayAndIsSetAgain() {
        app.getGeneralDailyRemindersDao().insertOrReplace(new ReminderInfo(2002L, new Date(), "Write your journal",
                false, false, true, 2002));
        fire(2002L, 2002);
        Notification shown = only();
        assertEquals(JournalFormActivity.class.getName(), opened(shown));
        assertTrue(app.getGeneralDailyRemindersDao().load(2002L).isNotified);
        Intent again = nextAlarm();
        assertEquals(2002, again.getIntExtra("reminder_type", 0));
        assertEquals(2002L, again.getLongExtra("reminder_id", 0));

        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .remove("last_notification_time_stamp_pref").apply();
        fire(2002L, 2002);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void budgetAndTimerRemindersOpenTheBudgetsAndTheDashboard() {
        app.getBudgetReminderDao().insertOrReplace(new BudgetReminder(31L, "budget-1", new Date(), "Food budget",
                false, false, true));
        fire(31L, 7991);
        Notification budget = only();
        Intent open = shadowOf(budget.contentIntent).getSavedIntent();
        assertEquals(FinanceMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("fragment_index_key", 0));
        assertTrue(app.getBudgetReminderDao().load(31L).isNotified);

        notifications.cancelAll();
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .remove("last_notification_time_stamp_pref").apply();
        app.getTimerReminderDao().insertOrReplace(new HabitReminder2(32L, "timer-1", new Date(), "Focus time",
                false, false, true));
        fire(32L, 9991);
        assertEquals(DashboardActivity.class.getName(), opened(only()));
    }

    @Test
    public void aCancelledReminderShowsNothing() {
        app.getGeneralDailyRemindersDao().insertOrReplace(new ReminderInfo(2000L, new Date(), "Plan your day",
                false, true, true, 2000));
        fire(2000L, 2000);
        assertEquals(0, shadowOf(notifications).size());
        assertNotNull(app.getGeneralDailyRemindersDao().load(2000L));
    }

    /** A reminder due while the phone was off fires once it has started again. */
    @Test
    public void afterARebootTodaysMissedReminderFires() throws Exception {
        DailyReminderScheduler.scheduleReminder(app, new ReminderInfo(2001, 77L, "Review your day",
                new Date(System.currentTimeMillis() + 60_000L)));
        new BootCompletedBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 500 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Review your day", shadowOf(only()).getContentText().toString());
        assertTrue(app.getGeneralDailyRemindersDao().load(77L).isNotified);
    }

    /** A pushed message that carries no task title still shows a reminder, which opens the task list. */
    @Test
    public void aPushWithoutATaskTitleStillShowsAReminder() {
        Robolectric.setupService(ReminderFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("planner@fcm.googleapis.com")
                        .addData("tasklist_uuid", "list-1").build());
        assertEquals(TasksListActivity.class.getName(), opened(only()));
    }
}
