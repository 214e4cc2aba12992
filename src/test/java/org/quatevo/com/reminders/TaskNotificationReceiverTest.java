package org.quatevo.com.reminders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.db.task.Task;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.background.broadcast.TaskNotificationBroadcastReceiver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy task reminder broadcast: a pending task becomes a "Hello <user>"
 * notification with the task's title; a completed task shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskNotificationReceiverTest {

    private static Intent reminder(String status) throws Exception {
        Date day = new Date(1700000000000L);
        Task task = new Task("task-1", "list-1", 7, "Pay rent", "before noon", 2, status,
                day, null, day, false, false, true, false, false);
        return new Intent(TaskNotificationBroadcastReceiver.INTENT_ACTION)
                .putExtra(TaskNotificationBroadcastReceiver.EXTRA_USERNAME, "Ann")
                .putExtra(TaskNotificationBroadcastReceiver.INTENT_TASK_DATA_KEY, new ObjectMapper().writeValueAsString(task));
    }

    @Test
    public void aPendingTaskIsAnnounced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new TaskNotificationBroadcastReceiver().onReceive(app, reminder("PENDING"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Pay rent", shadowOf(shown).getContentText().toString());
        assertEquals(app.getString(org.quatevo.com.R.string.general_hello_msg) + " Ann",
                shadowOf(shown).getContentTitle().toString());
    }

    @Test
    public void aCompletedTaskIsNotAnnounced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new TaskNotificationBroadcastReceiver().onReceive(app, reminder("COMPLETE"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
