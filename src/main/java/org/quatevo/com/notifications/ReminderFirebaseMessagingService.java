/*
 * Handles Firebase Cloud Messaging for the app. Each incoming data message becomes a system
 * notification. Its title is checked against the plan-your-day and review-your-day templates,
 * built with the registered user name; a match opens the dashboard, and any other title opens the
 * task list with the message's ids. A refreshed token is first sent to the backend and then stored
 * in preferences.
 */
package org.quatevo.com.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;

import org.quatevo.com.R;
import org.quatevo.com.api.actions.DeviceServiceActions;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.TasksListActivity;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class ReminderFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = ReminderFirebaseMessagingService.class.getSimpleName();
    public static final String NOTIFICATION_TASK_RESCHEDULE_ACTION = "RESCHEDULE_ACTION";
    public static final String NOTIFICATION_TASK_SNOOZE_ACTION = "SNOOZE";
    public static final String REMINDER_NOTIFICATIONS_GROUP_KEY = "Reminder_Notifications_Group_Key";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Reads from the data payload only; a missing key yields null, which is passed along as
        // is.
        String notificationTitle = remoteMessage.getData().get("task_title");

        sendNotification(notificationTitle,
                remoteMessage.getData().get("tasklist_uuid"),
                remoteMessage.getData().get("task_uuid"));

        Log.e(TAG, "onMessageReceived: task title " + notificationTitle);
    }

    @Override
    public void onNewToken(String s) {
        // The token is reported to the backend first and saved locally second.
        DeviceServiceActions.handleUpdateUserDeviceFcmToken(getApplicationContext(), s);
        PlannerPreference.setGoogleFcmDeviceIdPref(getApplicationContext(), s);
    }

    /**
     * The title may be null, in which case it matches neither template and opens the task list.
     */
    private void sendNotification(String title, String checkListUUID, String taskUUID) {
        // Keeps the low 32 bits of the clock, so the value may be negative and differs for
        // messages a millisecond apart. Each message therefore adds a notice instead of replacing
        // one.
        int notificationId = (int)System.currentTimeMillis();
        Intent intent = new Intent(getApplicationContext(), TasksListActivity.class);
        // These extras hand the list uuid, task uuid and title to TasksListActivity when the
        // non-matching branch is taken.
        intent.putExtra("fcm_checklist_uuid", checkListUUID);
        intent.putExtra("fcm_title_key", title);
        intent.putExtra("fcm_task_uuid_key", taskUUID);
        intent.putExtra("fcm_notification_action_intent", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Both templates are filled in with the stored user name in the default locale, giving the
        // exact text a plan or review message title would carry.
        String planYourDayMessage = String.format(Locale.getDefault(),
                getString(R.string.general_plan_your_day_message_template),
                PlannerPreference.getRegisteredUserName(getApplicationContext()));

        String reviewYourDayMessage = String.format(Locale.getDefault(),
                getString(R.string.general_review_your_day_message_template),
                PlannerPreference.getRegisteredUserName(getApplicationContext()));

        PendingIntent pendingIntent;
        // equalsIgnoreCase returns false for null, so a null title falls through to the task list.
        if (planYourDayMessage.equalsIgnoreCase(title)
                || reviewYourDayMessage.equalsIgnoreCase(title)) {
            // A time-based request code keeps each PendingIntent separate. FLAG_ONE_SHOT lets it
            // fire once, and FLAG_IMMUTABLE stops the sender from changing its intent.
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                    new Intent(getApplicationContext(), MainProductivityDashboardActivity.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        // This channel id comes from a string resource, not from NotificationUtils, so the service
        // creates the channel itself below.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.splash_background)
                        .setContentTitle(getResources().getString(R.string.general_task_reminder_mesage))
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs before each notify because notices on a channel that does not exist are not shown
        // on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.general_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
