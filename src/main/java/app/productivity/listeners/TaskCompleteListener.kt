/*
 * Toggles a task's completion from the dashboard. A click hides the task bottom sheet and its
 * cover, posts a ReadyEvent, then flips completionStatus and saves the task. Un-completing also
 * resets the task's reminder and deletes any LabelPair stored under the task uuid. Completing
 * cancels the task's notification and passes the task to HabitHelper.deleteTask. Both paths end by
 * posting a TasksChangedEvent.
 */
package app.productivity.listeners

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.event.ReadyEvent
import app.event.TasksChangedEvent
import app.habits.HabitHelper
import app.db.task.LabelPair
import app.db.task.Task
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.greenrobot.eventbus.EventBus
/**
 * status is the task's current state, and a click flips it. COMPLETE becomes PENDING, and any
 * other value becomes COMPLETE. The state is stored in completionStatus.
 */
class TaskCompleteListener(
    private val mActivity: MainProductivityDashboardActivity,
    private val status: String,
    private val task: Task
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        mActivity.tasksBottomSheetView.visibility = View.GONE
        mActivity.taskActionsBottomSheetCoverView.visibility = View.GONE
        val eventBus: EventBus = EventBus.getDefault()
        eventBus.post(ReadyEvent(true))
        // The match ignores case, so "complete" also counts. The status checked is the one given
        // at construction, not a fresh read of task.completionStatus.
        if (status.equals("COMPLETE", ignoreCase = true)) {
            task.completionStatus = "PENDING"
            val context = mActivity.applicationContext as ApplicationContext
            context.getTaskDao().save(task)
            // resetTaskReminder gets the task already saved as PENDING.
            mActivity.resetTaskReminder(task)
            val appContext = mActivity.applicationContext as ApplicationContext
            val checklistPair: LabelPair? =
                appContext.getLabelPairDao().load(task.uuid)
            if (null != checklistPair) {
                val prefetchContext =
                    mActivity.applicationContext as ApplicationContext
                prefetchContext.getLabelPairDao().delete(checklistPair)
            }
        } else {
            task.completionStatus = "COMPLETE"
            val manager = mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // task.notificationId is passed as the notification id, so only a notification posted under
            // that id is cancelled.
            manager.cancel(task.notificationId)
            val appContext = mActivity.applicationContext as ApplicationContext
            // The save happens after completionStatus is set and the notification is cancelled,
            // and before HabitHelper.deleteTask runs.
            appContext.getTaskDao().save(task)
            HabitHelper.deleteTask(mActivity.applicationContext, task)
        }

        val tasksChangedEvent = TasksChangedEvent()
        // This event is posted on both paths, after every database write above.
        eventBus.post(tasksChangedEvent)
    }
}
