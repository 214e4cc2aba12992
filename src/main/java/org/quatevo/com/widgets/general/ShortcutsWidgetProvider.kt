package org.quatevo.com.widgets.general

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import app.helpers.DashboardHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import org.quatevo.com.ui.views.wellness.WellnessMainActivity

/**
 * The shortcuts widget does no background work. Every view and click target is built synchronously
 * for each widget id.
 */
class ShortcutsWidgetProvider : AppWidgetProvider() {
    lateinit var appWidgetManager: AppWidgetManager

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        if (context != null && appWidgetManager != null) {
            this.appWidgetManager = appWidgetManager
            // Null ids update nothing. Each id gets its own RemoteViews and its own set of
            // PendingIntents.
            appWidgetIds?.let {
                for (appWidgetId in it) {
                    val views = RemoteViews(context.packageName, R.layout.shortcuts_widget).apply {
                        // Dark mode is read when the widget updates, so the background and the
                        // wellness icon only change on the next update.
                        setInt(
                            R.id.widget_bg,
                            "setBackgroundResource",
                            when {
                                DashboardHelper.isDarkMode(context) -> R.drawable.background_default_dark
                                else -> R.drawable.background_default_light
                            }
                        )
                        setImageViewResource(
                            R.id.wellness_btn,
                            when {
                                DashboardHelper.isDarkMode(context) -> R.drawable.icon_wellness_dark
                                else -> R.drawable.icon_wellness_light
                            }
                        )
                    }
                    // A random request code makes it unlikely to match an earlier PendingIntent,
                    // whose extras FLAG_UPDATE_CURRENT would otherwise replace. Int addition wraps
                    // on overflow: Int.MAX_VALUE + 0 + 1 becomes Int.MIN_VALUE.
                    val targetId = Random().nextInt() + appWidgetId + 1
                    val time = Calendar.getInstance().time
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = time
                    // The date is a four-digit year, month and day joined by dots. It is fixed
                    // when the widget updates, not when the button is tapped.
                    val simpleDateFormat: SimpleDateFormat =
                        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    val str: String = simpleDateFormat.format(calendar.time)
                    val taskAddIntent: Intent =
                        Intent(context, AddTaskActivity::class.java).apply {
                            putExtra(
                                "task_date_key",
                                str
                            )
                            putExtra("launcher_origin_activity", "dashboard_origin")
                        }
                    // Android 12 and later targets require an explicit mutability flag, which is
                    // why every PendingIntent here sets FLAG_IMMUTABLE.
                    val taskAddPendingIntent: PendingIntent? =
                        PendingIntent.getActivity(
                            context,
                            targetId,
                            taskAddIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    val habitAddPendingIntent: PendingIntent =
                        PendingIntent.getActivity(
                            context,
                            Random().nextInt() + appWidgetId + 1,
                            Intent(context, HabitFormActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val wellnessPendingIntent: PendingIntent =
                        PendingIntent.getActivity(
                            context,
                            Random().nextInt() + appWidgetId + 1,
                            Intent(context, WellnessMainActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val financePendingIntent: PendingIntent =
                        PendingIntent.getActivity(
                            context,
                            Random().nextInt() + appWidgetId + 1,
                            Intent(context, FinanceMainActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    val defaultPendingIntent =
                        PendingIntent.getActivity(
                            context,
                            Random().nextInt() + appWidgetId + 1,
                            Intent(context, RegisterActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )


                    // All five intents are created either way. An unregistered user gets the
                    // register screen from every button.
                    if (DashboardHelper.isUserRegistered(context)) {
                        views.setOnClickPendingIntent(R.id.task_add_btn, taskAddPendingIntent)
                        views.setOnClickPendingIntent(R.id.habit_add_btn, habitAddPendingIntent)
                        views.setOnClickPendingIntent(R.id.wellness_btn, wellnessPendingIntent)
                        views.setOnClickPendingIntent(R.id.finance_btn, financePendingIntent)
                    } else {
                        views.setOnClickPendingIntent(R.id.task_add_btn, defaultPendingIntent)
                        views.setOnClickPendingIntent(R.id.habit_add_btn, defaultPendingIntent)
                        views.setOnClickPendingIntent(R.id.wellness_btn, defaultPendingIntent)
                        views.setOnClickPendingIntent(R.id.finance_btn, defaultPendingIntent)
                    }

                    // This replaces the whole view for the id, so only the click targets set above
                    // stay active.
                    this.appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }
}
