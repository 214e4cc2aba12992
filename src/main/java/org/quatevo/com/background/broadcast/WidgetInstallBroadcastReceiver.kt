/*
 * Reacts to a broadcast whose action is "widget_install_action", compared ignoring case; when it
 * carries a widget id, it sets "app_widget_pinned_pref" in private preferences and shows a
 * confirmation toast.
 */
package org.quatevo.com.background.broadcast

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

import org.quatevo.com.R

class WidgetInstallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("widget_install_action", true)) {
            // The -1 default marks a missing id, so the check below then skips both the write and
            // the toast.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

            if (appWidgetId != -1) {
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("app_widget_pinned_pref", true).apply()
                Toast.makeText(context, context.getString(R.string.widget_added), Toast.LENGTH_SHORT).show()
            }

        }
    }
}
