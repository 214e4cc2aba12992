/*
 * Decides which screen the user sees next, each time the splash screen starts, by reading
 * onboarding flags from AppPreferences in a fixed order: walkthrough, terms acceptance,
 * registration, then either the dashboard or the subscription plans. onCreate only applies a day
 * or night theme and sets the layout. All routing happens in onStart, which starts the chosen
 * activity, finishes itself and then queues a ResourceSyncTask on the application's executor. When
 * a stored flag says an update is required, onStart also posts a notification that opens the app's
 * store page, but only if notification permission is granted.
 */
package org.quatevo.com.ui.views.onboarding

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import androidx.core.content.ContextCompat
import app.callbacks.DefaultHabitsSeeder
import app.model.LongIntegerPair
import notifications2.NotificationHelper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.DaoSession
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import app.prefs.AppPreferences
import release.ReleaseProfileKeys
import app.resources.sync.ResourceSyncTask
import app.auth.ThemeHelper
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor

class ExtendedSplashActivity : ActivityHolder() {

    /**
     * Request code passed to PendingIntent.getActivity for the store-page intent that onStart
     * attaches to the update notification.
     */
    val requestCode = 2002


    override fun onCreate(savedInstanceState: Bundle?) {

        // Set the desired theme
        val themeId = if (!ThemeHelper.NightModeChecker.isNightMode(this)) {
            2132017165 // Light mode
        } else {
            2132017164 // Dark mode
        }
        setTheme(themeId)

        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(2131558825)
    }

    public override fun onStart() {
        super.onStart()

        // This flag is written as true on every start, before any routing check, so it is set
        // whichever screen comes next.
        AppPreferences.putBoolean2(this, "default_checklists_created_pref", true)

        // Only the first unmet step wins. For example, if the walkthrough is done but the terms
        // are not accepted, the user goes to PolicyDisclaimerActivity even when registration is
        // also unfinished. Each start before the walkthrough completes overwrites
        // analytics.device.id with a new random UUID.
        val small: Intent? = if (!AppPreferences.getBoolean2(this, "walkthrough_complete_prefs", false)) {
            AppPreferences.putString(this, "analytics.device.id", UUID.randomUUID().toString())
            Intent(this, WalkThroughActivity::class.java)
        } else if (!AppPreferences.getBoolean2(applicationContext, "accept_terms_and_conditions_pref", false)) {
            Intent(this, PolicyDisclaimerActivity::class.java)
        } else if (!AppPreferences.getBoolean2(this, "user_on_boarding_complete", false)) {
            Intent(this, RegisterActivity::class.java)
        } else {

            // update app if necessary
            if (AppPreferences.getBoolean2(this, "update_required_state_pref", false)) {
                val pInfo = packageName

                // Intent to open the app's Google Play Store page
                val uri: Uri = Uri.parse("market://details?id=$pInfo")
                val intent = Intent(Intent.ACTION_VIEW, uri)

                // FLAG_IMMUTABLE stops whoever fires the PendingIntent from filling in or changing
                // the store intent.
                val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)

                // Called before either builder refers to the DEFAULT_CHANNEL_ID channel.
                NotificationHelper.ensureDefaultChannel(applicationContext)

                    val title = resources.getString(2131955387)
                    val text = resources.getString(2131954234)

                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        .also {
                            // If the permission is not granted, nothing is posted and no
                            // permission request is made, and routing continues unchanged.
                            if (it == PackageManager.PERMISSION_GRANTED) {
                                // Both branches build the same notification, which is removed on
                                // tap and alerts only once, and post it under id 8991. A later
                                // post with that id replaces the existing notification instead of
                                // adding a second one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val notification: Notification =
                                        Notification.Builder(
                                            applicationContext,
                                            "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID"
                                        )
                                            .setContentTitle(title)
                                            .setContentText(text)
                                            .setAutoCancel(true)
                                            .setContentIntent(pendingIntent)
                                            .setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                                            .setSmallIcon(2131231542)
                                            .setOnlyAlertOnce(true)
                                            .build()

                                    val notificationManager =
                                        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.notify(8991, notification)
                                } else {
                                    val builder =
                                        NotificationCompat.Builder(applicationContext, "org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                                    builder.setContentTitle(title)
                                    builder.setContentText(text)
                                    builder.setAutoCancel(true)
                                    builder.setContentIntent(pendingIntent)
                                    builder.setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                                    builder.setSmallIcon(2131231542)
                                    builder.setOnlyAlertOnce(true)

                                    val notification: Notification? = builder.build()

                                    val compatManager =
                                        NotificationManagerCompat.from(applicationContext)

                                    compatManager.notify(8991, notification!!)
                                }
                            }
                        }
            }

            // Either an active purchase or an active promo subscription counts as paid, and the
            // default habits are seeded before the dashboard intent becomes the result.
            if (AppPreferences.isPurchaseActive(this) || AppPreferences.isPromoSubscriptionActive(this)) {
                DefaultHabitsSeeder.seedHabits(applicationContext)
                Intent(this, DashboardActivity::class.java)
            }else run {
                // Shadows the inherited applicationContext with a cast to ApplicationContext; the
                // cast throws if the application object is of another class.
                val applicationContext = applicationContext as ApplicationContext
                // The release profile DAO is cached on the application after the first lookup. If
                // daoSession is null, the DAO stays null and the !! below throws.
                if (applicationContext.releaseProfileDao == null) {
                    val daoSession: DaoSession? = applicationContext.daoSession
                    applicationContext.releaseProfileDao = daoSession?.getReleaseProfileDao()
                }

                val data: LongIntegerPair =
                    applicationContext.releaseProfileDao!!.load(ReleaseProfileKeys.PROFILE_ID) as LongIntegerPair
                val peers: Int? = data.intValue

                if (peers == null || peers == 1) {
                    Intent(this, SubscriptionPlanActivity::class.java)
                }else {
                    Intent(this, SubscriptionPlanActivity::class.java)
                }
            }
        }

        // finish takes the splash screen off the back stack, so Back from the next screen does not
        // return here. The sync task queued afterwards still runs, because finish only schedules
        // destruction and the task receives the application context rather than this activity.
        startActivity(small)
        finish()

        ((applicationContext.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(ResourceSyncTask(applicationContext.applicationContext))
    }
}
