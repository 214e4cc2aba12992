/*
 * Runs when the delete action of a confirmation dialog is tapped, and removes a task list together
 * with all of its tasks. It closes the dialog and deletes the list row. It archives the list's
 * uuid and records the deletion with the task sync. Then, for each task whose ChecklistUuid
 * matches the list, it deletes the task, records a sync deletion, archives its uuid and marks each
 * of its reminders as sent. Finally it removes the entry from the fragment's list and refreshes
 * the screen.
 */
package app.planner.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.database.reminders.TaskReminder
import app.reminder.ReminderScheduler
import services.ServiceLocator
import app.sync.callbacks.TaskListSync
import app.sync.callbacks.TaskSyncAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.DataArchive
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import search.TaskListItem

class DeleteTaskListClickListener(
    private val dialog: AlertDialog,
    private val fragment: TaskListsFragment,
    private val selectedList: TaskListItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is closed before any database work so it does not stay up during the deletes.
        dialog.dismiss()
        val applicationContext = fragment.requireContext().applicationContext as ApplicationContext
        val checklistsDao = applicationContext.checklistDao
        val taskListUuid = selectedList.taskList.uuid
        checklistsDao.deleteByKey(taskListUuid)

        val applicationContext1 = fragment.requireContext().applicationContext as ApplicationContext
        val archiveDao = applicationContext1.dataArchiveDao
        // Lists are archived with code 9 and tasks, further down, with code 12; insertOrReplace
        // replaces any existing archive row with the same key instead of failing.
        val archive = DataArchive(taskListUuid, 9)
        archiveDao.insertOrReplace(archive)

        TaskListSync(
            ServiceLocator.getTasksSync(
                fragment.requireContext()
            )
        ).recordDeleteForObject(fragment.requireContext(), taskListUuid)

        // Tasks are found by their own ChecklistUuid column, so deleting the list row first does
        // not hide them from this query.
        val tasksQuery = (fragment.requireContext().applicationContext as ApplicationContext).taskDao.queryBuilder()
        tasksQuery.where(TaskDao.Properties.ChecklistUuid.eq(taskListUuid))
        val tasks = tasksQuery.list()
        for (task in tasks) {
            val applicationContext2 = fragment.requireContext().applicationContext as ApplicationContext
            val taskDao = applicationContext2.taskDao
            taskDao.delete(task)

            // Each task gets its own sync deletion record, separate from the one recorded for the
            // list above.
            TaskSyncAdapter(
                ServiceLocator.getTasksSync(
                    fragment.requireContext()
                )
            ).recordDeleteForObject(fragment.requireContext(), task!!.uuid)


            val applicationContext3 = fragment.requireContext().applicationContext as ApplicationContext
            val archiveDao = applicationContext3.dataArchiveDao
            val archive = DataArchive(task.uuid, 12)
            archiveDao.insertOrReplace(archive)

            val applicationContext4 = fragment.requireContext().applicationContext as ApplicationContext
            val reminderDao = applicationContext4.taskReminderDao
            val queryBuilder = reminderDao.queryBuilder()

            // Query for reminders associated with the task
            queryBuilder.where(TaskReminderDao.Properties.TaskUuid.eq(task.uuid))
            val reminders: List<TaskReminder?> = queryBuilder.list()

            // Every reminder tied to the task is passed by id to markReminderSent; a task without
            // reminders skips this step.
            if (reminders.isNotEmpty()) {
                for (reminder in reminders) {
                    ReminderScheduler.markReminderSent(reminder!!.id, fragment.requireContext().applicationContext)
                }
            }
        }

        // The entry is removed from the fragment's list and the whole adapter is refreshed. The
        // empty-state view is switched on only when nothing remains; this listener never switches
        // it back.
        fragment.taskListItems.remove(selectedList)
        fragment.taskListsAdapter.notifyDataSetChanged()
        if (fragment.taskListItems.isEmpty()) {
            fragment.taskListsNoDataView.visibility = View.VISIBLE
            fragment.taskListsRecyclerView.visibility = View.GONE
        }
    }
}
