package org.quatevo.com.widgets.journals

import android.content.Intent
import android.widget.RemoteViewsService

import journalswidget.JournalsRemoteViewsFactory

class JournalsRemoteViewsService : RemoteViewsService() {
    /**
     * The intent is ignored. Every bound journals list gets a factory built on the application
     * context.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return JournalsRemoteViewsFactory(applicationContext)
    }
}
