/*
 * Loads every task whose ChecklistUuid equals taskListUUID through a greenDAO query and hands the
 * list to the callback. The query and the callback both run on whatever thread calls run, so a
 * caller that updates UI must switch threads itself.
 */
package app.tasks;

import java.util.List;

import app.db.task.Task;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class ChecklistTasksLoader implements Runnable {
    public final TaskDao taskDao;
    public final String taskListUUID;
    public final ChecklistTasksCallback callback;

    public interface ChecklistTasksCallback {
        void onLoaded(List<? extends Task> tasks);
    }

    /**
     * Only taskListUUID is null-checked here; a null taskDao or callback fails only when run is
     * called.
     */
    public ChecklistTasksLoader(TaskDao taskDao, final String taskListUUID, final ChecklistTasksCallback callback) {
        Intrinsics.checkNotNullParameter(taskListUUID, "taskListUUID");
        this.taskDao = taskDao;
        this.taskListUUID = taskListUUID;
        this.callback = callback;
    }

    @Override
    public final void run() {
        QueryBuilder qb = taskDao.queryBuilder();
        WhereCondition condition = TaskDao.Properties.ChecklistUuid.eq(taskListUUID);
        // The empty extra-conditions array makes the single ChecklistUuid match the whole filter.
        WhereCondition[] moreConditions = new WhereCondition[0];
        qb.where(condition, moreConditions);
        List tasksWithUUID = qb.list();
        Intrinsics.checkNotNullExpressionValue(tasksWithUUID, "taskDao.queryBuilder().w\u2026.eq(taskListUUID)).list()");
        callback.onLoaded(tasksWithUUID);
    }
}
