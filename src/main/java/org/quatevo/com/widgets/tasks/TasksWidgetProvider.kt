/*
 * Hands every widget update to a TaskDispatchRunnable run on the application's executor, so
 * onUpdate itself only queues the work. onReceive also calls onUpdate for update broadcasts, using
 * the ids carried in the intent.
 */
package org.quatevo.com.widgets.tasks

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.tasks.dispatch.TaskDispatchRunnable
import org.quatevo.com.ApplicationContext

class TasksWidgetProvider: AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds)
        }
    }

    /**
     * Assigned in onUpdate before the runnable, which is given this provider, is queued; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appWidgetManager: AppWidgetManager
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // A null context or manager skips the update; a null appWidgetIds is passed on unchanged.
        context?.let {
            appWidgetManager?.let {
                this.appWidgetManager = appWidgetManager
                val application = context.applicationContext as ApplicationContext
                application.executorService
                        .execute(TaskDispatchRunnable(this, context, appWidgetIds, 3))
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
