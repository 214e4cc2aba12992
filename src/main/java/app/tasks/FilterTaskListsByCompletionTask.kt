/*
 * Returns the task lists that still contain at least one task whose CompletionStatus is not
 * COMPLETE, through FilteredTaskListsCallback. run loads every list from checklistDao and runs one
 * task query per list. A list is kept when that query returns any rows. The whole scan and the
 * callback happen on the thread executing run.
 */
package app.tasks

import android.content.Context
import app.db.task.Task
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import org.greenrobot.greendao.query.WhereCondition

class FilterTaskListsByCompletionTask(
    val context: Context,
    val callback: FilteredTaskListsCallback
) : Runnable {

    // Never set to true, so only lists that still have unfinished tasks are returned
    val completed = false

    override fun run() {
        val taskLists: List<TaskList> = (context.applicationContext as ApplicationContext).checklistDao
            .queryBuilder().list()
        val filteredTaskLists: ArrayList<TaskList> = ArrayList()

        if (completed) {
            for (list in taskLists) {
                val pendingTasks: MutableList<Task> = (context.applicationContext as ApplicationContext).taskDao
                    .queryBuilder()
                    .where(
                        TaskDao.Properties.ChecklistUuid.eq(list.uuid),
                        WhereCondition.PropertyCondition(
                            TaskDao.Properties.CompletionStatus,
                            "<>?",
                            "COMPLETE"
                        )
                    )
                    .list()
                if (pendingTasks.size == 0) {
                    filteredTaskLists.add(list)
                }
            }
        } else {
            for (list in taskLists) {
                // The raw "<>?" condition binds COMPLETE as a parameter. Under SQL rules, a task
                // whose CompletionStatus is NULL does not satisfy "<>", so it is not counted as
                // pending.
                val pendingTasks: MutableList<Task> = (context.applicationContext as ApplicationContext).taskDao
                    .queryBuilder()
                    .where(
                        TaskDao.Properties.ChecklistUuid.eq(list.uuid),
                        WhereCondition.PropertyCondition(
                            TaskDao.Properties.CompletionStatus,
                            "<>?",
                            "COMPLETE"
                        )
                    )
                    .list()
                // For example, a list whose tasks have the statuses COMPLETE and PENDING yields
                // one row and is kept. A list whose tasks are all COMPLETE yields zero rows and is
                // left out, and so does a list with no tasks.
                if (pendingTasks.size > 0) {
                    filteredTaskLists.add(list)
                }
            }
        }

        // The callback gets an empty ArrayList, rather than null, when no list has pending work.
        callback.onFiltered(filteredTaskLists)
    }

    interface FilteredTaskListsCallback {
        fun onFiltered(taskLists: ArrayList<TaskList>)
    }
}
