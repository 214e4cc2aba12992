package org.quatevo.com.widgets.finance

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import androidx.emoji2.text.g_2

import org.quatevo.com.ApplicationContext

/**
 * Each update is handed to the application's shared executor, so onUpdate returns before the
 * widget content changes.
 */
class FinanceWidgetProvider : AppWidgetProvider() {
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
        if (context != null && appWidgetManager != null) {
            this.appWidgetManager = appWidgetManager
            // The application object must be an ApplicationContext, or this cast throws.
            val appContext = context.applicationContext as ApplicationContext
            val financeWidgetUpdate =
                g_2(this, context, appWidgetIds, 9)
            appContext.executorService.execute(financeWidgetUpdate)
        }
    }
}
