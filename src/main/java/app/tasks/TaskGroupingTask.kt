/*
 * Loads every task, optionally sorts them, and groups them into the completed, overdue and
 * upcoming lists of an AllTasks passed to GroupedTasksCallback. The first true sort flag in the
 * if/else chain picks the comparator, and grouping follows sorting, so each bucket keeps that
 * order. Unlike the per-checklist loader, completed tasks are filtered here by their date.
 */
package app.tasks

import android.content.Context
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import app.db.task.Task
import schedule.AllTasks
import java.util.Calendar
import java.util.Date

class TaskGroupingTask(
    val context: Context,
    val sortByDueDate: Boolean,
    val sortByTitle: Boolean,
    val sortByPriority: Boolean,
    val sortByCreated: Boolean,
    val sortByStatus: Boolean,
    val callback: GroupedTasksCallback
) : Runnable {
    override fun run() {
        var allTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao.loadAll()
        // The pairing of flag to comparator is fixed in this chain. For example, sortByDueDate
        // selects TaskReverseDueComparator and sortByStatus selects TaskTitleComparator.
        if (sortByDueDate) {
            allTasks = allTasks.sortedWith(TaskReverseDueComparator())
        } else if (sortByTitle) {
            allTasks = allTasks.sortedWith(TaskReverseOrderComparator())
        } else if (sortByPriority) {
            allTasks = allTasks.sortedWith(TaskDateComparator())
        } else if (sortByCreated) {
            allTasks = allTasks.sortedWith(TaskPriorityComparator())
        } else if (sortByStatus) {
            allTasks = allTasks.sortedWith(TaskTitleComparator())
        }
        val grouped: AllTasks = AllTasks(ArrayList<Task>(), ArrayList<Task>(), ArrayList<Task>())
        for (task in allTasks) {
            if (task.completionStatus.equals("COMPLETE", ignoreCase = true)) {
                val dueDate: Date = task.taskDate
                // completionDate is the current moment, not a stored completion time. So a
                // completed task is kept only when its taskDate falls on today's calendar date.
                val completionDate = Date()

                // Compare Date objects with date components only (if applicable)
                val dueCal = Calendar.getInstance()
                dueCal.time = dueDate
                val completionCal = Calendar.getInstance()
                completionCal.time = completionDate

                // Both calendars come from Calendar.getInstance, so the fields are read in the
                // default time zone. For example, a completed task dated yesterday at 23:30 is
                // left out of every bucket, while one dated today at any hour is kept.
                val isSameDay = dueCal[Calendar.YEAR] == completionCal[Calendar.YEAR] &&
                        dueCal[Calendar.MONTH] == completionCal[Calendar.MONTH] &&
                        dueCal[Calendar.DAY_OF_MONTH] == completionCal[Calendar.DAY_OF_MONTH]
                if (isSameDay) {
                    grouped.completedTasks.add(task)
                }
            } else if (task.completionStatus.equals("PENDING", ignoreCase = true)) {
                val taskDate: Date = task.taskDate
                // A past date goes to upcoming when DateUtils.isToday returns true for it, and to
                // overdue otherwise. A date that is not before now is always upcoming.
                if (taskDate.before(Calendar.getInstance().time)) {
                    if (DateUtils.isToday(taskDate)) {
                        grouped.upcomingTasks.add(task)
                    } else {
                        grouped.overdueTasks.add(task)
                    }
                } else {
                    grouped.upcomingTasks.add(task)
                }
            } else {
                // Any status other than COMPLETE or PENDING, compared without regard to case, is
                // treated as upcoming.
                grouped.upcomingTasks.add(task)
            }
        }
        // The callback runs on the thread executing run.
        callback.onGrouped(grouped)
    }

    fun interface GroupedTasksCallback {
        fun onGrouped(allTasks: AllTasks)
    }
}
