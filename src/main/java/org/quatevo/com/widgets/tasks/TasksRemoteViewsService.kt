/*
 * Supplies the tasks widget's collection rows by returning a new TasksRemoteViewsFactory built on
 * the application context, ignoring the intent.
 */
package org.quatevo.com.widgets.tasks

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.tasks.TasksRemoteViewsFactory

class TasksRemoteViewsService: RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TasksRemoteViewsFactory(applicationContext)
    }
}
