package app.auth;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;

import entities.Task;
import app.db.task.TaskList;
import vg.g_2;

public final class TaskCounter {
    /**
     * Both filters apply together: status COMPLETE and the list's uuid.
     */
    public static double countCompleted(TaskDao taskDao, TaskList taskList) {
        g_2<Task> queryBuilder = taskDao.queryBuilder();
        queryBuilder.f(TaskDao.Properties.CompletionStatus.a("COMPLETE"));
        queryBuilder.f(TaskDao.Properties.ChecklistUuid.a(taskList.uuid));
        return queryBuilder.c();
    }

    public static double countPending(TaskDao taskDao, TaskList taskList) {
        g_2<Task> queryBuilder = taskDao.queryBuilder();
        queryBuilder.f(TaskDao.Properties.CompletionStatus.a("PENDING"));
        queryBuilder.f(TaskDao.Properties.ChecklistUuid.a(taskList.uuid));
        return queryBuilder.c();
    }

    /**
     * Counts every status, so the total exceeds completed plus pending whenever other statuses are
     * stored.
     */
    public static long countTasks(TaskDao taskDao, TaskList taskList) {
        g_2<Task> queryBuilder = taskDao.queryBuilder();
        queryBuilder.f(TaskDao.Properties.ChecklistUuid.a(taskList.uuid));
        return queryBuilder.c();
    }
}
