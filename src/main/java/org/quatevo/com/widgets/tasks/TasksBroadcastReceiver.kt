/*
 * Applies a widget button press to one stored task: the intent's "task_id" extra selects the task,
 * and the action decides whether to set or clear its important flag or set its completion status
 * before the task is saved. After each save, every placed tasks widget is told to reload its list
 * so the change shows. Actions other than the four handled ones do nothing beyond the initial
 * lookup.
 */
package org.quatevo.com.widgets.tasks

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.habits.HabitHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R

class TasksBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val taskUUIDStr = intent.getStringExtra("task_id")
        // The cast requires the app's Application class to be ApplicationContext; any other type
        // throws ClassCastException here.
        val app = context.applicationContext as ApplicationContext
        // The lookup runs before the action is checked; when it returns null, every branch's let
        // block is skipped and no save or refresh happens.
        val task = app.taskDao.load(taskUUIDStr)
        when(intent.action) {
            "action_mark_task_important" -> {
                task?.let {
                    task.important = true
                    app.taskDao.save(task)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = appWidgetManager
                            .getAppWidgetIds(ComponentName(context, TasksWidgetProvider::class.java))
                    for(id in appWidgetIds)
                        // Makes each tasks widget re-query its collection for the
                        // widgetListView list so the saved change appears.
                        appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.widgetListView)
                }
            }
            "action_mark_task_unimportant" -> {
                task?.let {
                    task.important = false
                    app.taskDao.save(task)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = appWidgetManager
                            .getAppWidgetIds(ComponentName(context, TasksWidgetProvider::class.java))
                    for(id in appWidgetIds)
                        appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.widgetListView)
                }
            }
            "action_mark_task_complete" -> {
                task?.let {
                    // HabitHelper.deleteTask runs first, before the status change and save, and
                    // only in this branch.
                    HabitHelper.deleteTask(context, task)
                    // Status is a plain string: this branch writes "COMPLETE" and the incomplete
                    // branch writes "PENDING", so the two actions switch between these values.
                    task.completionStatus = "COMPLETE"
                    app.taskDao.save(task)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = appWidgetManager
                            .getAppWidgetIds(ComponentName(context, TasksWidgetProvider::class.java))
                    for(id in appWidgetIds)
                        appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.widgetListView)
                }
            }
            "action_mark_task_incomplete" -> {
                task?.let {
                    task.completionStatus = "PENDING"
                    app.taskDao.save(task)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = appWidgetManager
                            .getAppWidgetIds(ComponentName(context, TasksWidgetProvider::class.java))
                    for(id in appWidgetIds)
                        appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.widgetListView)
                }
            }
        }
    }
}
