/*
 * Registers the app's default notification channel and stores gamification notifications in the
 * database. On API 26 and above, ensureDefaultChannel creates a high-importance channel directly;
 * below that level it calls createDefaultChannel. createDefaultChannel configures the same channel
 * id with a description, a badge, the default sound and no lights or vibration, but it only builds
 * and registers the channel on API 26 and above. saveNotification builds a
 * GamificationNotification with the current timestamp and writes it through the DAO.
 */
package notifications2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import androidx.activity.x_2
import androidx.activity.y_2
import app.category.ContentCategory
import checks.ResponseChecks
import gamification.GamificationNotification
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import dates.DateFormatter
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {

  fun ensureDefaultChannel(context: Context) {
    if (SDK_INT >= Build.VERSION_CODES.O) {
      // "notification" is the value of Context.NOTIFICATION_SERVICE.
      val nm = context.getSystemService("notification") as NotificationManager
      val c = NotificationChannel(
        "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID",
        "TaskCloud Reminders",
        NotificationManager.IMPORTANCE_HIGH
      )
      // Calling this again with an existing id does not add a second channel.
      nm.createNotificationChannel(c)
    } else {
      createDefaultChannel(context)
    }
  }

  fun createDefaultChannel(context: Context) {
    val notificationManager = NotificationManagerCompat.from(context)
    val sound = Settings.System.DEFAULT_NOTIFICATION_URI
    val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
    val name = "TaskCloud Reminders"
    val description = y_2.p(context, R.string.app_name)
    // Stays null below API 26, where the registration step below is also skipped, so the !! is
    // only reached after the channel has been assigned.
    var channel: NotificationChannel? = null
    // Create the NotificationChannel, but only on API 26+
    if (SDK_INT >= Build.VERSION_CODES.O) {
      channel = NotificationChannel("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID", name, NotificationManager.IMPORTANCE_HIGH)
      // Configure the channel before registering it
      channel.description = description
      channel.group = null
      channel.setShowBadge(true)
      channel.setSound(sound, audioAttributes)
      channel.enableLights(false)
      channel.lightColor = 0
      channel.vibrationPattern = null
      channel.enableVibration(false)
    }

    // Register the channel with the system.
    if (SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(channel!!)
    }
  }

  fun saveNotification(context: Context, title: String, body: String, category: ContentCategory, notificationAction: Int) {

    // The row stores category.name and the result of ResponseChecks.actionName for
    // notificationAction, not the raw values.
    val notification = GamificationNotification(
      DateFormatter.currentTimestamp(), title, body, category.name, x_2.m(2), ResponseChecks.actionName(notificationAction)
    )

    val notificationDao = (context.applicationContext as ApplicationContext).gamificationNotificationDao

    // If a row with the same key already exists, greenDAO replaces it instead of failing.
    notificationDao.insertOrReplace(notification)
  }
}
