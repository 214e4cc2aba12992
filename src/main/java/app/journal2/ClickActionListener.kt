/*
 * Handles a click in one of two ways chosen by kind: with 0 it queues a background job labelled
 * "Journaling" and opens the journal form for a title; with any other value it restores a task as
 * pending and tells listeners that tasks changed. The types of target and data depend on kind, so
 * the caller must pair them correctly: an adapter and a title string for 0, or a Task and the
 * dashboard activity for any other value. A mismatched pair is not caught when the listener is
 * built; it fails with a ClassCastException on click.
 */
package app.journal2

import android.content.Intent
import android.view.View
import app.db.task.Task
import app.event.TasksChangedEvent
import org.greenrobot.eventbus.EventBus
import services.ServiceLocator
import app.sync.callbacks.TaskSyncAdapter
import app.sync.ledger.SyncLedgerWriter
import c2.TaskRunner
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.sync.productivity.TaskResource
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import java.util.concurrent.ThreadPoolExecutor

class ClickActionListener(val kind: Int, val target: Any, private val data: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = target as ReflectionAdapter
                val journalTitle = data as String
                val context = adapter.context

                // Trigger task runner
                val executor = (context.applicationContext as ApplicationContext).executorService
                (executor as ThreadPoolExecutor).execute(TaskRunner(context.applicationContext, "Journaling"))

                // Navigate to JournalFormActivity
                val intent = Intent(context, JournalFormActivity::class.java)
                // The form activity reads the title back under this extra key, so both sides must
                // use the same key string.
                intent.putExtra("journal_title_key", journalTitle)
                context.startActivity(intent)
            }
            else -> {
                val task = target as Task
                val activity = data as MainProductivityDashboardActivity

                // Update the status to PENDING
                task.completionStatus = "PENDING"
                val ctx = activity.applicationContext
                val app = ctx as ApplicationContext

                // Put the deleted row back in the DB
                app.taskDao.insertOrReplace(task)

                // Reset the task's reminder
                activity.resetTaskReminder(task)

                // Record the change for sync
                val tasksSyncApi = ServiceLocator.tasksSync(activity.applicationContext)
                val syncAdapter: SyncLedgerWriter<Task, TaskResource> = TaskSyncAdapter(tasksSyncApi)
                // uuid is asserted non-null, so a task without one throws here, after it has
                // already been written to the database and its reminder reset.
                syncAdapter.recordCreateForObject(activity.applicationContext, task.uuid!!)

                // Notify listeners that tasks changed
                EventBus.getDefault().post(TasksChangedEvent())
            }
        }
    }
}
