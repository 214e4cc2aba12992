package org.quatevo.com.widgets.habits

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import app.database.media.PushRegistration as HabitProgress

import java.util.Calendar
import java.util.concurrent.ThreadPoolExecutor

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao

import c2.TaskRunner

/** A broadcast receiver which would receive the onClick broadcasts from the widget UI components **/
class HabitsBroadcastReceiver : BroadcastReceiver() {
    /**
     * The habit id is read before the action is checked. Any action other than marking complete
     * deletes that habit's progress entries of today; earlier days keep theirs.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // -1 marks a missing id. Only the completion branch rejects it.
            val itemId = it.getLongExtra("extra_habit_id", -1)
            when (it.action) {
                "action_mark_habit_complete" -> {
                    if (context != null && itemId != -1L) {
                        val habitProgressDao =
                            context.applicationContext.let { appContext ->
                                appContext as ApplicationContext
                            }.habitProgressDao

                        val mHabitDao =
                            context.applicationContext.let { appContext ->
                                appContext as ApplicationContext
                            }.habitDao

                        // The habit is loaded on the broadcast thread only to copy its daily
                        // frequency into the new progress row.
                        val mHabit = mHabitDao.load(itemId)

                        val completedItem = HabitProgress()
                        completedItem.habitId = itemId
                        // This stores the current time of day, not the start of the day.
                        completedItem.date = Calendar.getInstance().time
                        completedItem.dailyFrequency = mHabit.dailyFrequency

                        // The row is written before the runners are queued. The executor must be a
                        // ThreadPoolExecutor, or the casts below throw.
                        habitProgressDao.insert(completedItem)
                        (context.applicationContext.let { appContext ->
                            appContext as ApplicationContext
                        }.executorService as ThreadPoolExecutor).execute(
                            TaskRunner(
                                context.applicationContext,
                                "Healthy Habits"
                            )
                        )
                        (context.applicationContext.applicationContext.let { appContext ->
                            appContext as ApplicationContext
                        }.executorService as ThreadPoolExecutor).execute(
                            TaskRunner(
                                context.applicationContext,
                                "Healthy Habits"
                            )
                        )

                        //Notify the Appwidget data changed.
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        // Only HabitsWidgetProvider widgets are notified. Each one reloads
                        // widget_list_view through its RemoteViewsFactory.
                        val appWidgetIds = appWidgetManager.getAppWidgetIds(
                            ComponentName(context, HabitsWidgetProvider::class.java)
                        )

                        for (appWidgetId in appWidgetIds) {
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                appWidgetId,
                                R.id.widget_list_view
                            )
                        }
                    }
                }
                else -> {
                    // Only context is checked here, so itemId may be -1 in this branch.
                    if (context != null) {
                        val habitProgressDao =
                            context.applicationContext.let { appContext ->
                                appContext as ApplicationContext
                            }.habitProgressDao
                        // Collect the progress entries recorded for this habit today
                        val startOfToday = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                        }.time
                        val queryBuilder = habitProgressDao.queryBuilder()
                        queryBuilder.where(HabitProgressDao.Properties.HabitId.eq(itemId),
                            HabitProgressDao.Properties.HabitDate.ge(startOfToday))
                        val matchingItems = queryBuilder.list()
                        // Widgets are only told to reload when at least one entry was deleted.
                        if (matchingItems.isNotEmpty()) {
                            for (item in matchingItems) {
                                habitProgressDao.delete(item)
                            }
                            //Notify the AppWidget Data changed.
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                                ComponentName(context, HabitsWidgetProvider::class.java)
                            )

                            for (appWidgetId in appWidgetIds) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.widget_list_view
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}
