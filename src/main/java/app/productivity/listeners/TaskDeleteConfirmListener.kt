/*
 * Confirms a task delete from the dashboard. It closes the dialog, deletes the task, writes a
 * DataArchive entry with the task uuid and 12, and records the delete in the sync ledger. It then
 * marks every reminder linked to the task as sent and shows a snackbar with an undo action. That
 * action is a ClickActionListener built with 1, the task and the activity. A TasksChangedEvent is
 * posted last.
 */
package app.productivity.listeners

import app.journal2.ClickActionListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.event.TasksChangedEvent
import app.sync.ledger.SyncLedgerWriter
import app.db.task.Task
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.productivity.TaskResource
import org.quatevo.com.database.greendao.entites.DataArchive
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.greenrobot.eventbus.EventBus
import app.reminder.ReminderScheduler
import services.ServiceLocator
import app.sync.callbacks.TaskSyncAdapter

class TaskDeleteConfirmListener(
    private val alertDialog: AlertDialog,
    private val mActivity: MainProductivityDashboardActivity,
    private val task: Task,
    private val mView: View
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The dialog is dismissed before any database work, so it closes even if a later step
        // throws.
        alertDialog.dismiss()

        val context = mActivity.applicationContext as ApplicationContext
        context.getTaskDao().delete(task)
        val appContext = mActivity.applicationContext as ApplicationContext
        appContext.getDataArchiveDao().insertOrReplace(
            DataArchive(
                task.uuid,
                12
            )
        )
        val prefetchContext = mActivity.applicationContext as ApplicationContext
        // Reminders are found by matching TaskUuid to the task's uuid. The query runs after the
        // task row is deleted and reads only the reminder table.
        val qb = prefetchContext.getTaskReminderDao().queryBuilder()
        qb.where(
            TaskReminderDao.Properties.TaskUuid.eq(task.uuid)
        )
        val reminders = qb.list()
        val sync : SyncLedgerWriter<Task, TaskResource> =
                TaskSyncAdapter(ServiceLocator.getSyncService(mActivity.applicationContext))
        // task.uuid!! throws NullPointerException for a task with no uuid. The task row and the
        // archive entry are already written at that point, but the reminders, snackbar and event
        // are then skipped.
        sync.recordDeleteForObject(mActivity.applicationContext, task.uuid!!)

        if (reminders.isNotEmpty()) {
            // Each linked reminder's id is passed to ReminderScheduler.markReminderSent. No
            // reminder rows are deleted here.
            for (taskReminder in reminders) {
                ReminderScheduler.markReminderSent(
                    taskReminder.id,
                    mActivity.applicationContext
                )
            }
        }

        val appContext1 = mActivity.applicationContext as ApplicationContext
        appContext1.getDataArchiveDao().insertOrReplace(
            DataArchive(
                task.uuid,
                12
            )
        )

        //Notify User
        val snackbar = Snackbar.make(
            mView,
            mView.resources.getText(R.string.short_delete_message),
            Snackbar.LENGTH_LONG
        )
        // The undo action is given the same in-memory task object that was just deleted from the
        // database.
        snackbar.setAction(
            mActivity.resources.getString(R.string.short_undo_message),
            ClickActionListener(
                1,
                task,
                mActivity
            )
        )
        snackbar.show()
        // The event is posted after the snackbar is shown, whether or not undo is used later.
        EventBus.getDefault().post(TasksChangedEvent())
    }
}
