/*
 * Turns a reminder broadcast into a visible notification. onReceive accepts only the INTENT_ACTION
 * action and hands the intent to showTaskReminderNotification. That method reads the task JSON
 * from an extra with Jackson and skips tasks whose completion status is COMPLETE. Otherwise it
 * posts a high-priority notification that greets the username and shows the task title. On Android
 * O and later it registers the notification channel before posting; on older versions
 * createNotificationChannel returns null and the notification is posted without one.
 */
package org.quatevo.com.background.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Locale;

import org.quatevo.com.R;
import app.db.task.Task;
import org.quatevo.com.model.enums.CompletionStatus;

public class TaskNotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "TaskNotificationBroadcastReceiver";
    public static final String INTENT_ACTION = "task_reminder_notification_receiver_action";
    public static final String EXTRA_USERNAME = "extra_task_username";

    public static final String INTENT_TASK_DATA_KEY = "reminder_task_serialized_key";
    public static final String EXTRA_NOTIFICATION_CATEGORY = "extra_task_notification_category";
    public static final String TASK_REMINDER_NOTIFICATION_CHANNEL_ID = "TASK_REMINDER_NOTIFICATION_CHANNEL_ID";
    /**
     * One mapper per receiver instance, reused for every broadcast that instance handles.
     */
    private ObjectMapper objectMapper = new ObjectMapper();


    /**
     * Holds the task parsed from the latest broadcast and is overwritten on every call.
     */
    private Task task;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action == null){
            return;
        }
        // The match ignores case, and any other action is dropped without effect.
        if(action.equalsIgnoreCase(INTENT_ACTION)){
            try {
                showTaskReminderNotification(context,intent);
            } catch (JsonProcessingException e) {
                // Malformed task JSON is swallowed here, so a bad payload simply produces no
                // notification.
                return;
            }
        }
    }

    private void showTaskReminderNotification(Context context,Intent intent) throws JsonProcessingException {
        String taskIntentSerialized = intent.getStringExtra(INTENT_TASK_DATA_KEY);
        String username = intent.getStringExtra(EXTRA_USERNAME);
        // With no serialized task in the intent there is nothing to show, so the receiver exits
        // before parsing.
        if(taskIntentSerialized == null){
            return;
        }
        //Analyze task info
        task = objectMapper.readValue(taskIntentSerialized,Task.class);
        // Statuses are compared by their string form, ignoring case, so a task that is already
        // complete never triggers a reminder.
        if(task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.COMPLETE.toString())){
            return;
        }
        int notificationId;
        // The cast keeps only the low 32 bits of the millisecond clock (for example 4_294_967_297L
        // becomes 1), so broadcasts at different times usually get different ids and do not
        // replace each other's notifications.
        notificationId = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,TASK_REMINDER_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(String.format(Locale.getDefault(),"%s %s",context.getResources().getString(R.string.general_hello_msg),username))
            .setContentText(task.getTitle())
            .setSmallIcon(R.drawable.ic_action_reminder)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true);

        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        // Each call builds a fresh channel object; it is null below API 26, where no channel can
        // be registered.
        if(createNotificationChannel() != null){
            compat.createNotificationChannel(createNotificationChannel());
        }
        // The channel id also serves as the notification tag; together with the id it identifies
        // this notification for later updates or cancellation.
        compat.notify(TASK_REMINDER_NOTIFICATION_CHANNEL_ID,notificationId,builder.build());
    }

    private NotificationChannel createNotificationChannel() {
        // NotificationChannel exists only from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return new NotificationChannel(
                    TASK_REMINDER_NOTIFICATION_CHANNEL_ID,
                    "Daily Task reminders",
                    NotificationManager.IMPORTANCE_HIGH
            );
        }
        return null;
    }
}
