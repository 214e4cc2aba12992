/*
 * Picks out the task lists that hold at least one task, in any completion state, and hands them to
 * TaskListsCallback. The lists come from the application's checklistDao, while the tasks come from
 * the taskDao passed to the constructor, with one task query per list.
 */
package app.tasks

import android.content.Context
import app.db.task.Task
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.TaskDao

class FilterNonEmptyTaskListsTask(
    val context: Context,
    val taskDao: TaskDao,
    val callback: TaskListsCallback
) : Runnable {
    override fun run() {
        val allTaskLists: List<TaskList> = (context.applicationContext as ApplicationContext).checklistDao.queryBuilder().list()
        val filteredTaskLists: ArrayList<TaskList> = ArrayList()
        for (taskList in allTaskLists) {
            val tasks: List<Task> = taskDao.queryBuilder().where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid)).list()
            if (!tasks.isEmpty()) {
                filteredTaskLists.add(taskList)
            }
        }
        // When no list has tasks, the callback gets an empty ArrayList, not null, on the thread
        // that ran run.
        callback.onFiltered(filteredTaskLists)
    }

    interface TaskListsCallback {
        fun onFiltered(taskLists: ArrayList<TaskList>)
    }
}
