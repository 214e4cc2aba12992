/*
 * Counts the tasks of one task list in the greenDAO task table, either by completion status or in
 * total. Each method builds a fresh query, joins its where calls with AND, and returns the row
 * count widened to double.
 */
package app.auth;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;

import app.db.task.Task;
import app.db.task.TaskList;
import org.greenrobot.greendao.query.QueryBuilder;

public final class TaskCounter {
    public static double countCompleted(TaskDao taskDao, TaskList taskList) {
        QueryBuilder<Task> queryBuilder = taskDao.queryBuilder();
        // Status is matched as an exact string, so tasks with any other status value are counted
        // only by countTasks.
        queryBuilder.where(TaskDao.Properties.CompletionStatus.eq("COMPLETE"));
        queryBuilder.where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid));
        return queryBuilder.count();
    }

    public static double countPending(TaskDao taskDao, TaskList taskList) {
        QueryBuilder<Task> queryBuilder = taskDao.queryBuilder();
        queryBuilder.where(TaskDao.Properties.CompletionStatus.eq("PENDING"));
        queryBuilder.where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid));
        return queryBuilder.count();
    }

    public static double countTasks(TaskDao taskDao, TaskList taskList) {
        QueryBuilder<Task> queryBuilder = taskDao.queryBuilder();
        queryBuilder.where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid));
        return queryBuilder.count();
    }
}
