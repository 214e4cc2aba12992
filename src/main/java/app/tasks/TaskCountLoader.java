/*
 * Counts every row in the task table, with no status or date filter, and passes the total to the
 * callback on the thread that calls run.
 */
package app.tasks;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCountLoader implements Runnable {
    public final TaskDao taskDao;
    public final TaskCountCallback callback;

    public interface TaskCountCallback {
        void onCount(long count);
    }

    public TaskCountLoader(TaskDao taskDao, final TaskCountCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.taskDao = taskDao;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onCount(taskDao.count());
    }
}
