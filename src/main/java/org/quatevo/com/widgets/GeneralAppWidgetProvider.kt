/*
 * Provides a home screen widget whose icon opens DashboardActivity, and keeps
 * "app_widget_enabled_pref" matched to whether any instance exists, in the same preferences file
 * the install receiver writes. onUpdate rebuilds the view of each listed instance, and the three
 * lifecycle callbacks each write the flag with apply(), which saves it asynchronously.
 */
package org.quatevo.com.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity

class GeneralAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (i in appWidgetIds) {
            val intent = Intent(context, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Request code 0 and an identical intent give every instance the same PendingIntent,
            // and FLAG_IMMUTABLE keeps its intent from being altered.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val views: RemoteViews = RemoteViews(context.packageName, R.layout.app_widget_general).apply {
                setOnClickPendingIntent(R.id.iv_icon, pendingIntent)
            }

            // These views replace whatever the instance showed before.
            appWidgetManager.updateAppWidget(i, views)
        }
    }

    /**
     * Called on each removal; the flag stays true while other instances remain.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The flag comes from asking the manager which ids are still registered for this provider,
        // not from appWidgetIds.
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putBoolean(
                "app_widget_enabled_pref",
                AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, GeneralAppWidgetProvider::class.java))
                    .isNotEmpty()
            ).apply()
    }

    /**
     * Android calls this when the first instance of this provider is placed.
     */
    override fun onEnabled(context: Context) {
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("app_widget_enabled_pref", true)
            .apply()
    }

    /**
     * Android calls this after the last instance is removed, so the flag ends false whatever
     * onDeleted wrote.
     */
    override fun onDisabled(context: Context) {
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("app_widget_enabled_pref", false)
            .apply()
    }
}
