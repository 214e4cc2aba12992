/*
 * Posts a notification with the given title and description, and takes one of two paths by
 * platform level. On Android 8.0 and later it builds a framework notification on the default
 * channel and posts it directly. Below that, it builds the same content with the compat builder
 * and posts it if POST_NOTIFICATIONS is granted; otherwise it shows the title and text in a custom
 * toast near the top of the screen. Both paths use id 8991, the same id NamedNotifier uses.
 */
package app.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import de.hdodenhof.circleimageview.CircleImageView
import notifications2.NotificationHelper
import org.quatevo.com.R
import java.util.Locale

object SimpleNotifier {

    fun showNotification(
        context: Context,
        title: String,
        description: String,
        intent: Intent,
    ) {
        val name : String
        if (context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("registered_user_name_ref", "") != null) {
            val user_name = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("registered_user_name_ref", "")
            val names = user_name?.split(" ")
            name = names?.get(0) ?: ""
        } else {
            name = ""
        }
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val pref = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val localeCode = pref.getString("global.locale.code.pref", null)
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // A plain %s format is applied, so the shown text equals the description as given.
        val wellbeingDescription =
            String.format(locale, "%s", description)


        var builder: NotificationCompat.Builder? = null
        // Runs before either builder, because on Android 8.0 and later a notification posted to a
        // channel id with no created channel is not shown.
        NotificationHelper.ensureDefaultChannel(context)
        var notification: Notification?
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // setOnlyAlertOnce stops a repost under the same id from alerting again while the
            // earlier one is still shown, and setAutoCancel removes it when it is tapped.
            notification = Notification.Builder(context, "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                .setContentTitle(title)
                .setContentText(wellbeingDescription)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                .setSmallIcon(R.drawable.round_error_24)
                .setOnlyAlertOnce(true)
                .build()

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Because the id is shared with NamedNotifier, a post here replaces any notification
            // that either object is showing.
            notificationManager.notify(8991, notification)
        } else {
            builder = NotificationCompat.Builder(context,
                "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                .setContentTitle(title)
                .setContentText(wellbeingDescription)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                .setSmallIcon(R.drawable.round_error_24)
                .setOnlyAlertOnce(true)

            notification = builder.build()
            // When the permission is not granted, the same title and text are shown in a toast
            // instead of a notification.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // Show the notification.
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                notificationManagerCompat.notify(8991, notification)
            } else {
                // Inflate the custom toast layout
                val inflater = LayoutInflater.from(context)
                val toastView = inflater.inflate(R.layout.styled_toast, null)

                // Find views in the custom layout
                val icon = toastView.findViewById<CircleImageView>(R.id.custom_toast_icon)
                val titleView = toastView.findViewById<TextView>(R.id.custom_toast_title_view)
                val messageView = toastView.findViewById<TextView>(R.id.custom_toast_description_view)

                // Set custom content
                titleView.text = title
                messageView.text = wellbeingDescription
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_error_24))

                // Create and show the toast
                with(Toast(context)) {
                    view = toastView
                    duration = Toast.LENGTH_LONG
                    // Places the toast at the top center, 60 pixels below the edge.
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 60) // Custom position
                    show()
                }

            }
        }


    }

}
