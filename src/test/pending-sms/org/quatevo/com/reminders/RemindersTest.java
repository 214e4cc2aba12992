package org.quatevo.com.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.database.reminders.ReminderInfo;
import app.database.reminders.TaskReminder;
import app.db.task.Task;
import app.receiver.UpdateTaskReceiver;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * Reminders (issue 15, job 7): an alarm becomes a notification that opens the right screen, fires
 * once a day, and a task notification's "complete" action completes the task.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private ApplicationContext app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().clear().apply();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void fire(long id, int type) {
        new AlarmBroadcastReceiver().onReceive(app, new Intent()
                .putExtra("reminder_id", id).putExtra("reminder_type", type));
    }

    private Notification only() {
        assertEquals(1, shadowOf(notifications).size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void aTaskReminderNotifiesAndItsActionCompletesTheTask() {
        Date due = new Date(System.currentTimeMillis() + 3_600_000L);
        app.getTaskDao().insertOrReplace(new Task("task-9", "list-1", 9, "Pay rent", "", 1, "PENDING",
                due, null, due, false, false, false, false, false));
        app.getTaskReminderDao().insertOrReplace(new TaskReminder(9L, "list-1", "Pay rent", due, "task-9",
                false, false, false, 0));
        fire(9L, 5991);

        Notification shown = only();
        assertEquals("Pay rent", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainProductivityDashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, app.getFiredReminderDao().count());

        ShadowPendingIntent done = shadowOf(shown.actions[0].actionIntent);
        Intent action = done.getSavedIntent();
        assertEquals("update_task_intent", action.getAction());
        new UpdateTaskReceiver().onReceive(app, action);
        assertEquals(1, app.getLabelPairDao().count());
    }

    @Test
    public void theJournalReminderOpensTheJournalFormAndFiresOncePerDay() {
        app.getGeneralDailyRemindersDao().insertOrReplace(new ReminderInfo(2002L, new Date(), "Write your journal",
                false, false, true, 2002));
        fire(2002L, 2002);
        Notification shown = only();
        assertEquals(JournalFormActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(app.getGeneralDailyRemindersDao().load(2002L).isNotified);

        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .remove("last_notification_time_stamp_pref").apply();
        fire(2002L, 2002);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void aCancelledReminderShowsNothing() {
        app.getGeneralDailyRemindersDao().insertOrReplace(new ReminderInfo(2000L, new Date(), "Plan your day",
                false, true, true, 2000));
        fire(2000L, 2000);
        assertEquals(0, shadowOf(notifications).size());
        assertNotNull(app.getGeneralDailyRemindersDao().load(2000L));
    }
}
