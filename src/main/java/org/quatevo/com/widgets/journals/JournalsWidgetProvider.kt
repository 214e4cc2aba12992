package org.quatevo.com.widgets.journals

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import org.quatevo.com.ApplicationContext

import updates.JournalsUpdateRunnable

/**
 * Updates run on the application's shared executor. onUpdate returns before the journals widget
 * changes.
 */
class JournalsWidgetProvider : AppWidgetProvider() {
    lateinit var appWidgetManager: AppWidgetManager

    companion object {
        const val defaultValue = 0
    }

    /**
     * The ids come from the broadcast extra and can be null; they are passed to onUpdate
     * unchanged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetIds =
                intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            onUpdate(
                context,
                AppWidgetManager.getInstance(context),
                appWidgetIds
            )
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A null context or manager skips the update. The application object must be an
        // ApplicationContext, or the cast throws.
        if (context != null && appWidgetManager != null) {
            this.appWidgetManager = appWidgetManager
            val appContext = context.applicationContext as ApplicationContext
            val journalsUpdateRunnable = JournalsUpdateRunnable(this, context, appWidgetIds, 7)
            appContext.executorService.execute(journalsUpdateRunnable)
        }
    }
}
