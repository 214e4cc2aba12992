/*
 * Builds and posts local notifications, all on the channel named by DEFAULT_CHANNEL_ID. From API
 * 26 on, createDefaultNotificationChannel must run before the other methods, or their
 * notifications are not shown. The plan-your-day and review-your-day notices each use a fixed id,
 * so a new one replaces the one already showing. Task and event reminders use random ids, so they
 * pile up side by side.
 */
package org.quatevo.com.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Random;

import org.quatevo.com.R;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class NotificationUtils {

    /**
     * Used both to create the channel and by all four builders below.
     */
    public static final String DEFAULT_CHANNEL_ID = "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID";
    public static final String DEFAULT_CHANNEL_NAME = "Task Reminders";
    private static final String TAG = NotificationUtils.class.getSimpleName();

    public static void createDefaultNotificationChannel(Context context) {
        // NotificationChannel exists only from API 26. Below that, no channel is needed and the
        // channel id passed to the builders is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channell =
                    new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists keeps the importance the user has set, so
            // calling this on every start does no harm.
            notificationManager.createNotificationChannel(channell);
        }
    }

    public static void createPlanYourDayNotification(Context context, String name) {
        Intent intent = new Intent(context, MainProductivityDashboardActivity.class);
        // Both action buttons share this one PendingIntent, so either opens the dashboard. No
        // content intent is set, so tapping the body only dismisses the notice.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_action_calendar)
                .setContentTitle(context.getResources().getString(R.string.notifications_plan_your_day_title))
                .setContentText(String.format(context.getString(R.string.notification_plan_your_day_description_s), name))
                .addAction(R.drawable.ic_action_calendar, context.getResources().getString(R.string.notification_set_plan),
                        pendingIntent)
                .addAction(R.drawable.ic_action_calendar, context.getResources().getString(R.string.notification_view_schedule),
                        pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Because the id is fixed, posting again replaces the plan notice already showing instead
        // of adding a second one.
        notificationManagerCompat.notify(3412, builder.build());
    }

    public static void createReviewYourDayNotification(Context context, String name) {
        Intent intent = new Intent(context, MainProductivityDashboardActivity.class);
        // This is the same intent and request code as the plan notice, so the system returns a
        // matching PendingIntent that opens the dashboard.
        PendingIntent reviewYourDayIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setContentTitle(context.getResources().getString(R.string.notification_review_your_day_title))
                .setSmallIcon(R.drawable.ic_action_calendar)
                .setContentText(String.format(context.getResources().getString(R.string.notification_review_day_description), name))
                .addAction(R.drawable.ic_action_calendar, context.getResources().getString(R.string.general_review_your_day),
                        reviewYourDayIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // The id differs from the plan notice's, so both can show at once, and each is replaced
        // only by a newer notice of its own kind.
        notificationManagerCompat.notify(3512, builder.build());
    }

    /**
     * Sets no content intent, so tapping the notice only dismisses it.
     */
    public static void createTaskTimeReminderNotification(Context context, String taskTitle, String taskDescription) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_action_calendar)
                .setContentTitle(context.getResources().getString(R.string.general_time_for) + " " + taskTitle)
                .setContentText(taskDescription)
                .setAutoCancel(true);
        // A random id, which may be negative, keeps each reminder as its own notice; two equal
        // draws would make the second replace the first.
        int notificationTag = (new Random()).nextInt();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(notificationTag, builder.build());
    }

    /**
     * Creates a new reminder/notification for an upcoming event which is about to take place.
     * @param context - Application or Activity Context.
     * @param eventTitle - Title of the event.
     * @param eventDescription - Description of the event.
     */
    public static void createEventReminderNotification(Context context, String eventTitle, String eventDescription) {
        // Any exception while building or posting is caught and dropped, so no notice appears and
        // the caller gets no signal.
        try {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_action_calendar)
                    .setContentTitle(eventTitle)
                    .setContentText(eventDescription)
                    .setAutoCancel(true);
            // Random ids work as in the task reminder, so event reminders stack.
            int notificationTag = (new Random()).nextInt();

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.notify(notificationTag, builder.build());
        } catch (Exception e) {
        }
    }
}
