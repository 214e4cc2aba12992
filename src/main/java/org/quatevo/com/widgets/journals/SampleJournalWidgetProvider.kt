package org.quatevo.com.widgets.journals

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import app.background3.BackgroundTask

import org.quatevo.com.ApplicationContext

/**
 * Updates run on the application's shared executor, so onUpdate returns before this widget's
 * content changes.
 */
class SampleJournalWidgetProvider : AppWidgetProvider() {
    lateinit var appWidgetManager: AppWidgetManager

    companion object {
        const val defaultValue = 0
    }

    /**
     * The ids are read from the broadcast extra and can be null; onUpdate receives them unchanged.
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
            val backgroundTask =
                BackgroundTask(this, context, appWidgetIds, 5)
            appContext.executorService.execute(backgroundTask)
        }
    }
}
