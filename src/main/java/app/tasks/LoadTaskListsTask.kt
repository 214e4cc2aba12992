/*
 * Wraps every task list in a TaskListItem together with its task count as a string, sorts the
 * items by list title and passes them to TaskListsWithCountCallback. Getting the counts takes one
 * task query per stored list, on the thread executing run.
 */
package app.tasks

import android.content.Context
import app.db.task.Task
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import search.TaskListItem

class LoadTaskListsTask(
    val context: Context,
    val sortAscending: Boolean,
    val callback: TaskListsWithCountCallback
) : Runnable {

    override fun run() {
        val taskLists: List<TaskList> = (context.applicationContext as ApplicationContext).checklistDao.loadAll()
        val taskDao = (context.applicationContext as ApplicationContext).taskDao
        val taskListItems: ArrayList<TaskListItem> = ArrayList()
        for (taskList in taskLists) {
            val tasks: List<Task> = taskDao.queryBuilder()
                .where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid))
                .list()
            // This counts all tasks of the list regardless of status; for example, three tasks
            // give "3" and an empty list gives "0".
            val tasksNumberString: String = tasks.size.toString()
            val taskListItem: TaskListItem = TaskListItem(taskList, tasksNumberString)
            taskListItems.add(taskListItem)
        }
        if (sortAscending) {
            // With zero or one item there is nothing to order, so the sort is skipped. The
            // callback still receives the list.
            if (taskListItems.size > 1) {
                taskListItems.sortWith(AscendingTitleComparator())
            }
        } else {
            if (taskListItems.size > 1) {
                taskListItems.sortWith(DescendingTitleComparator())
            }
        }

        callback.onTaskListsLoaded(taskListItems)

    }

    interface TaskListsWithCountCallback {
        fun onTaskListsLoaded(taskLists: ArrayList<TaskListItem>)
    }

    class AscendingTitleComparator : Comparator<TaskListItem?> {
        override fun compare(o1: TaskListItem?, o2: TaskListItem?): Int {
            // compareValues puts a null title before any non-null one, so untitled lists come
            // first in ascending order. The items themselves are asserted non-null.
            return compareValues(o1!!.taskList.title, o2!!.taskList.title)
        }
    }

    class DescendingTitleComparator : Comparator<TaskListItem?> {
        override fun compare(o1: TaskListItem?, o2: TaskListItem?): Int {
            // The arguments are swapped here to reverse the order, which also moves untitled lists
            // to the end.
            return compareValues(o2!!.taskList.title, o1!!.taskList.title)
        }
    }
}
