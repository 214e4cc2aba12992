/*
 * Loads the tasks of one checklist, optionally reorders them, and splits them into the completed,
 * overdue and upcoming lists of an AllTasks, which goes to ChecklistTasksCallback. The sort flags
 * are checked in constructor order, and only the first true one applies. With no flag set, the
 * query's order is kept. Grouping happens after sorting, so each bucket keeps the chosen order.
 */
package app.tasks

import android.content.Context
import app.db.task.Task
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import schedule.AllTasks
import java.util.Calendar
import java.util.Date

class LoadChecklistTasksTask(
    val context: Context,
    val checklistUuid: String,
    val sortByName: Boolean,
    val sortByDueDate: Boolean,
    val sortByPriority: Boolean,
    val sortByCreated: Boolean,
    val sortByStatus: Boolean,
    val callback: ChecklistTasksCallback
) : Runnable {

    override fun run() {
        var checklistTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao
            .queryBuilder()
            .where(TaskDao.Properties.ChecklistUuid.eq(checklistUuid))
            .list()

        // The pairing of flag to comparator is fixed here. For example, sortByName selects
        // TaskReverseDueAscComparator and sortByStatus selects TaskTitleAscComparator.
        when {
            sortByName -> {
                checklistTasks = checklistTasks.sortedWith(TaskReverseDueAscComparator())
            }
            sortByDueDate -> {
                checklistTasks = checklistTasks.sortedWith(TaskReverseOrderAscComparator())
            }
            sortByPriority -> {
                checklistTasks = checklistTasks.sortedWith(TaskDateAscComparator())
            }
            sortByCreated -> {
                checklistTasks = checklistTasks.sortedWith(TaskPriorityAscComparator())
            }
            sortByStatus -> {
                checklistTasks = checklistTasks.sortedWith(TaskTitleAscComparator())
            }
        }

        val allTasks = AllTasks(ArrayList<Task>(), ArrayList<Task>(), ArrayList<Task>())

        for (task in checklistTasks) {
            // Status matching ignores case. Completed tasks are kept whatever their date, and a
            // status that is neither COMPLETE nor PENDING falls through to upcoming.
            if (task.completionStatus.equals("COMPLETE", ignoreCase = true)) {
                allTasks.completedTasks.add(task)
            } else if (task.completionStatus.equals("PENDING", ignoreCase = true)) {
                val taskDate: Date = task.taskDate
                // A pending task dated before the current instant goes to upcoming when
                // DateUtils.isToday returns true for its date, and to overdue otherwise. A date
                // that is not before now always goes to upcoming.
                if (taskDate.before(Calendar.getInstance().time)) {
                    if (DateUtils.isToday(taskDate)) {
                        allTasks.upcomingTasks.add(task)
                    } else {
                        allTasks.overdueTasks.add(task)
                    }
                } else {
                    allTasks.upcomingTasks.add(task)
                }
            } else {
                allTasks.upcomingTasks.add(task)
            }
        }

        // The callback runs on the thread executing run.
        callback.onGrouped(allTasks)
    }

    interface ChecklistTasksCallback {
        fun onGrouped(allTasks: AllTasks)
    }
}
