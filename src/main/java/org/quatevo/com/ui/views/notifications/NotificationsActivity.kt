/*
 * Shows the user's notifications in a vertical list and loads them in the background. onCreate
 * applies the theme, binds the list, empty view and progress bar, and attaches a
 * NotificationAdapter built over the notifications list. It then submits a ReminderLoader to the
 * application's executor with the habit, task, general daily and gamification reminder DAOs and a
 * NotificationLoadCallback given this activity. The list, adapter, progress bar and empty view are
 * public, so code that holds the activity can reach them. Back always leads to DashboardActivity.
 */
package org.quatevo.com.ui.views.notifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.ReminderLoader
import callbacks.NotificationLoadCallback
import app.clicks2.CaseClickListener
import notifications.NotificationAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import app.auth.ThemeHelper
import java.util.ArrayList
import java.util.concurrent.ExecutorService

class NotificationsActivity : AppCompatActivity() {
    private lateinit var backIcon: ImageView
    /**
     * These lateinit views are set in onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var noDataView: View
    lateinit var progressBar: ProgressBar
    lateinit var adapter: NotificationAdapter

    @JvmField
    val notifications: ArrayList<Any> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Check if the night mode is active
        val isNightMode: Boolean = ThemeHelper.NightModeChecker.isNightMode(this)

        // Apply the theme based on the night mode
        if (isNightMode) {
            setTheme(
                R.style.Widget_QuateVo_LoadingLargeBar_DarkMode
            ) // Set the dark mode theme here
        } else {
            setTheme(
                R.style.Widget_QuateVo_LoadingLargeBar_LightMode
            ) // Set the light mode theme here
        }
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        backIcon = findViewById(R.id.back_icon)
        recyclerView = findViewById(R.id.notification_list_recycler_view)
        noDataView = findViewById(R.id.notification_no_data_view)
        recyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
        progressBar = findViewById(R.id.notification_list_progress_bar)
        adapter = NotificationAdapter(applicationContext, notifications)
        recyclerView.setAdapter(adapter)
        // The back arrow uses CaseClickListener with 25, a different value from the 23 the habit
        // icon screen passes to the same type.
        backIcon.setOnClickListener(CaseClickListener(this, 25))

        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val windowInsetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(this.window, this.window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true
        }
        // execute hands the loader to the shared executor, so onCreate returns without waiting for
        // the reminders to load.
        val executorService: ExecutorService = (getApplicationContext() as ApplicationContext).getExecutorService()
        executorService.execute(
            ReminderLoader(
                applicationContext, (getApplicationContext() as ApplicationContext).getHabitReminderDao(),
                (getApplicationContext() as ApplicationContext).getTaskReminderDao(),
                (getApplicationContext() as ApplicationContext).getGeneralDailyRemindersDao(),
                (getApplicationContext() as ApplicationContext).getGamificationNotificationDao(),
                NotificationLoadCallback(this)
            )
        )
    }

    /**
     * super is not called, so back always opens DashboardActivity and finishes this screen rather
     * than returning to the previous one.
     */
    override fun onBackPressed() {
        val intent: Intent = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
