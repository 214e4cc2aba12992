package org.quatevo.com.widgets.habits

import android.content.Intent
import android.widget.RemoteViewsService

import app.widgets.habits.HabitsRemoteViewsFactory

class HabitsRemoteViewsService : RemoteViewsService() {
    /**
     * The intent is ignored. Every bound habits list gets a factory built on the application
     * context.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return HabitsRemoteViewsFactory(applicationContext)
    }
}
