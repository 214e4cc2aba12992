/*
 * Fetches pending tasks that have a date, ordered earliest first, and keeps those whose taskDate
 * falls on the current calendar day in the device's default time zone. The list is passed to the
 * callback in the query's date order, with no re-sort.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.db.task.Task;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.greenrobot.greendao.query.QueryBuilder;

public final class TodayTasksQuery implements Runnable {
    public final TaskDao taskDao;
    public final TodayTasksCallback callback;

    public interface TodayTasksCallback {
        void onLoaded(ArrayList tasks);
    }

    /**
     * Neither argument is null-checked; a null taskDao fails when the query is built, and a null
     * callback fails only at the end of run.
     */
    public TodayTasksQuery(TaskDao taskDao, TodayTasksCallback callback) {
        this.taskDao = taskDao;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList<Task> tasksWithPendingStatus =
                new ArrayList<Task>();

        QueryBuilder<Task> qb = taskDao.queryBuilder();
        qb.where(TaskDao.Properties.CompletionStatus.eq("PENDING"));
        qb.where(TaskDao.Properties.NoDateTask.eq(Boolean.FALSE));
        qb.orderAsc(TaskDao.Properties.TaskDate);

        for (Task pt : qb.list()) {
            // The current time is read again for each task, so a run that crosses midnight
            // compares later tasks against the next day.
            Date currentDate = new Date();
            Date taskDate = pt.taskDate;
            Intrinsics.checkNotNullExpressionValue(taskDate, "task.taskDate");
            Calendar c1 = Calendar.getInstance();
            c1.setTime(currentDate);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(taskDate);
            boolean sameDate = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                    c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                    c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
            if (sameDate) {
                tasksWithPendingStatus.add(pt);
            }
        }

        callback.onLoaded(tasksWithPendingStatus);
    }
}
