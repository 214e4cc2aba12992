package callbacks

import app.background.ReminderLoader
import app.background2.TaskRunner
import model2.Notification2
import org.quatevo.com.ui.views.notifications.NotificationsActivity

/**
 * Receives the notifications ReminderLoader collected on the executor thread and hands them to the
 * notifications screen on its UI thread, which lists them (or shows its empty view).
 */
class NotificationLoadCallback(private val activity: NotificationsActivity) : ReminderLoader.ReminderCallback {
    override fun deliver(notifications: ArrayList<Notification2>) {
        activity.runOnUiThread(TaskRunner(13, activity, notifications))
    }
}
