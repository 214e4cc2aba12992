/*
 * Serves as a brief launch step that applies the saved locale, queues background work on the
 * application's shared executor, then hands off to ExtendedSplashActivity. A general sync task
 * starts only when enough memory is free. A group of daily tasks runs only when the stored
 * last-trigger date is not today's calendar day. A fixed set of sync and cleanup tasks is queued
 * on every launch. Tasks are only submitted, so onCreate does not wait for them before starting
 * the next activity and finishing.
 */
package org.quatevo.com

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.y_2
import app.sync4.SyncRunnable
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.comparators.DuplicateEntryCleaner
import app.sync5.PendingProductSyncTask
import app.sms4.SmsImportTask
import app.splash.SyncStatusCallback
import app.sync.InAppPurchaseSync
import app.sync.MonthlySubscriptionSync
import app.sync.PromoStatusSync
import app.background.AppReleaseChecker
import app.content.loaders.WellnessScoreSync
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.quatevo.com.ui.views.onboarding.ExtendedSplashActivity

class SplashScreenActivity : ActivityHolder() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every preference read and write in this method uses this same private preferences file
        // name.
        val sharedPrefs = this.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )

        // apply the saved global locale
        y_2.x(
            this, sharedPrefs.getString(
                "global.locale.code.pref", null
            )
        )

        val activityManager = this.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // The value is currently available memory, in GiB, since availMem is in bytes and is
        // divided by 1024 cubed. For example, 3,221,225,472 bytes gives 3.0 and starts the sync,
        // while 2,147,483,648 bytes gives 2.0 and skips it.
        val totalMemory: Double = memoryInfo.availMem / (1024.0 * 1024.0 * 1024.0)
        // only with at least 2.1 GiB of available memory
        if (totalMemory >= 2.1) {
            // start sync task
            (this.applicationContext as ApplicationContext).executorService
                .execute(SyncRunnable(this.applicationContext, 0))
        }

        // All tasks that must be executed daily
        // Time of last trigger
        var lastTriggerTime: Date? = null
        val lastTriggerTimeStr = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs", MODE_PRIVATE
        )
            .getString("daily.tasks.exec.time.pref", null)
        // With no stored value, lastTriggerTime stays null, sameDay stays false and the daily
        // tasks run.
        if (lastTriggerTimeStr != null) {
            // Expects a year-month-day string. Text that cannot be parsed makes onCreate throw a
            // RuntimeException wrapping the ParseException.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                lastTriggerTime = sdf.parse(lastTriggerTimeStr)
                lastTriggerTime = if (lastTriggerTime != null) lastTriggerTime else Date()
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }
        }
        // sameDay decides whether the daily group runs. When it is false, the whitelist flag is
        // reset to false, SMS import is queued only if the onboarding-completed flag is true, and
        // pending-record sync and the release check are queued. The tasks after that group run on
        // every launch either way.
        var sameDay = false
        if (lastTriggerTime != null) {
            // Compares year, month and day of month in the default calendar. A trigger earlier on
            // the same local day counts as today; yesterday at any hour does not.
            val lastTriggerDateCal = Calendar.getInstance()
            lastTriggerDateCal.setTime(lastTriggerTime)
            val today = Calendar.getInstance()
            val sameMonth = (today[Calendar.MONTH] == lastTriggerDateCal[Calendar.MONTH])
            val sameYear = (today[Calendar.YEAR] == lastTriggerDateCal[Calendar.YEAR])
            val sameDate = (today[Calendar.DAY_OF_MONTH] == lastTriggerDateCal[Calendar.DAY_OF_MONTH])
            // compare the date of today with that of the last trigger date
            sameDay = sameMonth && sameYear && sameDate
        }
        // check whether same day as last trigger date
        if (!sameDay) {
            // reset whitelist status pref
            this.applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs", MODE_PRIVATE
            )
                .edit().putBoolean("white_list_status_pref", false).apply()

            // only once onboarding has been completed
            if (this.applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    MODE_PRIVATE
                )
                    .getBoolean("mpesa.onboarding.completed.key", false)
            ) {
                (this.applicationContext as ApplicationContext).executorService
                    .execute(
                        SmsImportTask(
                            this.applicationContext,
                            SyncStatusCallback(this)
                        )
                    )
            }

            // sync of pending records
            (this.applicationContext as ApplicationContext).executorService
                .execute(PendingProductSyncTask(this.applicationContext))

            // check for app releases
            (this.applicationContext as ApplicationContext).executorService
                .execute(AppReleaseChecker(this.applicationContext))
        }

        // Tasks run on every launch start here
        (this.applicationContext as ApplicationContext).executorService
            .execute(DuplicateEntryCleaner(this.applicationContext))

        // start product monthly subscription sync task
        (this.applicationContext as ApplicationContext).executorService
            .execute(
                MonthlySubscriptionSync(
                    WeakReference(
                        this.applicationContext
                    )
                )
            )

        // Used to execute the task that allows synchronization of in-app purchases
        (this.applicationContext as ApplicationContext).executorService
            .execute(InAppPurchaseSync(WeakReference(this.applicationContext)))

        // start product promo status sync
        (this.applicationContext as ApplicationContext).executorService
            .execute(PromoStatusSync(this.applicationContext))

        // start wellness score sync
        (this.applicationContext.getApplicationContext() as ApplicationContext).executorService
            .execute(WellnessScoreSync(this.applicationContext.getApplicationContext()))

        // The next activity is started before finish(), so this one leaves the back stack and Back
        // does not return to it.
        val signInIntent = Intent(this, ExtendedSplashActivity::class.java)
        this.startActivity(signInIntent)

        // Close the current activity
        this.finish()
    }

    override fun onStop() {
        super.onStop()
    }
}
