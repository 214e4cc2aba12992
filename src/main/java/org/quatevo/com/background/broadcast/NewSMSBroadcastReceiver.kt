/*
 * Watches incoming SMS and, once mobile-money onboarding is marked complete, reacts to messages
 * whose sender is in a fixed list of money-service names. For each matching message it posts a
 * tap-to-open notification leading to SMSMobileMoneySyncActivity, sets a preference saying a sync
 * is available, and queues SmsImportTask work on the application executor. The companion methods
 * are static, so other code can start the import or show the notification without a receiver
 * instance. Every preference is read from and written to the same private preferences file.
 */
package org.quatevo.com.background.broadcast

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import android.telephony.SmsMessage
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.Locale
import notifications2.NotificationHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import app.sms4.SmsImportTask

class NewSMSBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null && Telephony.Sms.Intents.SMS_RECEIVED_ACTION == intent.action) {
            // Until onboarding is marked complete, the receiver ignores every SMS. A missing key
            // counts as false.
            val hasOneBeenDone = context.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE).getBoolean("mpesa.onboarding.completed.key", false)
            if(!hasOneBeenDone){
                return
            }
            val bundle = intent.extras
            val format = intent.getStringExtra("format")

            if (null != bundle) {
                // "pdus" holds an Object[] whose elements are the raw PDU byte arrays
                val pdus = bundle.get("pdus") as? Array<*>
                if (pdus != null) {
                    for (i in pdus.indices) {
                        // The format extra selects 3GPP or 3GPP2 decoding. An element that is not
                        // a ByteArray throws ClassCastException here.
                        val message = SmsMessage.createFromPdu(pdus[i] as ByteArray, format)
                        // The originating address can be null. Kotlin's String?.equals then
                        // returns false for each check, so that message is skipped.
                        val sender: String? = message.originatingAddress
                        // Senders are compared ignoring case, so "mpesa" matches as well as
                        // "MPESA".
                        if(
                            sender.equals("MPESA", true)
                            || sender.equals("M-PESA", true)
                            || sender.equals("+263164", true)
                            || sender.equals("AirtelMoney", true)
                            || sender.equals("MTNMobMoney", true)
                            || sender.equals("eDahab-USD", true)
                        ){
                            // These steps run once for each matching PDU, so a multi-part message
                            // notifies and queues imports once per part. The fixed notification id
                            // keeps only one notification visible.
                            showSyncNotification(context)
                            context.getSharedPreferences(
                                "org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("show.mpesa.sync.available.pref", true).apply()
                            startSmsSync(context)
                        }
                    }
                }
            }
        }
    }

    companion object{
        @JvmStatic
        fun startSmsSync(context: Context) {
            (context.applicationContext as ApplicationContext).executorService.execute(
                SmsImportTask(context.applicationContext, null)
            )

            (context.applicationContext as ApplicationContext).executorService.execute(
                SmsImportTask(context.applicationContext, null)
            )
        }

        @JvmStatic
        @SuppressLint("MissingPermission")
        fun showSyncNotification(context: Context) {
            val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            // Only the first space-separated word of the stored name is used, so "first last"
            // gives "first". An empty name leaves the title starting with a space.
            val regUserNameRef = sharedPreferences.getString("registered_user_name_ref", "")
            var userName = if (regUserNameRef != null) {
                sharedPreferences.getString("registered_user_name_ref", "")?.split(" ")?.get(0) ?: ""
            }
            else{
                ""
            }

            val intent = Intent(context, SMSMobileMoneySyncActivity::class.java)
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. The fixed
            // request code and identical intent make repeated calls match the same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                76099,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val localeCode = context.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            ).getString("global.locale.code.pref", null)

            // A stored language code such as "fr" becomes Locale("fr"). With no code stored, the
            // device default is used.
            val locale: Locale = if (localeCode == null) {
                // Default
                Locale.getDefault()
            }
            else {
                Locale(localeCode)
            }

            // The locale only affects how the %s arguments are formatted. The string resource
            // itself is resolved by the context's own configuration.
            val subtitle = String.format(locale, "%s %s",
                userName, context.getString(R.string.has_made_transaction_ref))

            // This call comes before either branch posts, because on Android 8.0 and later a
            // channel must exist before a notification using it is shown.
            NotificationHelper.createDefaultChannel(context)

            // API 26 added the channel-aware framework Notification.Builder constructor. Older
            // versions use the compat builder, which has no channels to apply there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification: Notification = Notification.Builder(context,
                    "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                    .setContentTitle(subtitle)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setOnlyAlertOnce(true)
                    .build()
                val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Both branches post with id 8991, so a new post replaces the previous sync
                // notification instead of stacking.
                notificationManager.notify(8991, notification)
            }
            else {
                val builder = NotificationCompat.Builder(
                    context,
                    "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID"
                )
                builder.setContentTitle(subtitle)
                // Auto-cancel and only-alert-once, the same settings as the branch above.
                builder.setAutoCancel(true)
                builder.setContentIntent(pendingIntent)
                builder.setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                builder.setSmallIcon(R.drawable.ic_notification_white)
                builder.setOnlyAlertOnce(true)
                val notification: Notification = builder.build()
                NotificationManagerCompat.from(context).notify(8991, notification)
            }
        }
    }
}
