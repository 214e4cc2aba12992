/*
 * Fetches pending tasks that have a date, keeps those that fall on filterDate's calendar day or in
 * its month, and sorts them by title. It then returns that list together with filterDate to the
 * callback.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.greenrobot.greendao.query.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;

import finance.loaders.OrderedFunctionComparator;

import org.quatevo.com.database.greendao.entites.productivity.TaskDao;

import app.db.task.Task;

public final class TodayTasksLoader implements Runnable {
    public final TaskDao taskDao;
    public final Calendar filterDate;
    public final boolean sameDayOnly;
    public final FilterCallback callback;

    public interface FilterCallback {
        void onFiltered(Calendar calendar, List list);
    }

    /**
     * Only callback is null-checked; a null taskDao or filterDate fails when run reads it.
     */
    public TodayTasksLoader(TaskDao taskDao, Calendar filterDate, boolean sameDayOnly, FilterCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.taskDao = taskDao;
        this.filterDate = filterDate;
        this.sameDayOnly = sameDayOnly;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<Task> tasksWithPendingStatus = new ArrayList<Task>();

        QueryBuilder<Task> qb = taskDao.queryBuilder();
        // Consecutive where calls are combined with AND, so only tasks that are PENDING and have
        // NoDateTask false are fetched, earliest taskDate first.
        qb.where(TaskDao.Properties.CompletionStatus.eq("PENDING"));
        qb.where(TaskDao.Properties.NoDateTask.eq(Boolean.FALSE));
        qb.orderAsc(TaskDao.Properties.TaskDate);

        // When sameDayOnly is true, year, month and day must all match filterDate; when it is
        // false, only the month is compared.
        if (sameDayOnly) {
            //get all pending tasks for the same day
            for (Task pt : qb.list()) {
                Date taskDate = pt.taskDate;
                Intrinsics.checkNotNullExpressionValue(taskDate, "pendingTask.taskDate");
                // Both calendars use the default time zone, so the day test follows the device's
                // local time; a null taskDate fails the check above.
                Date time = filterDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "filterDate.time");
                Calendar c1 = Calendar.getInstance();
                c1.setTime(taskDate);
                Calendar c2 = Calendar.getInstance();
                c2.setTime(time);
                boolean sameDate = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                        c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                        c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
                if (sameDate && !pt.noDateTask) {
                    tasksWithPendingStatus.add(pt);
                }
            }
            //sort the result by title
            CollectionsKt.sortWith(tasksWithPendingStatus, new DateComparator(TitleSorter.INSTANCE, 0));
        } else {
            for (Task pt : qb.list()) {
                Date taskDate = pt.taskDate;
                Intrinsics.checkNotNullExpressionValue(taskDate, "pendingTask.taskDate");
                Date time = filterDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "filterDate.time");
                Calendar c1 = Calendar.getInstance();
                c1.setTime(taskDate);
                Calendar c2 = Calendar.getInstance();
                c2.setTime(time);
                // Only the MONTH field is compared, so a task in the same month of any year
                // passes.
                boolean sameMonth = c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
                if (sameMonth && !pt.noDateTask) {
                    tasksWithPendingStatus.add(pt);
                }
            }
            Intrinsics.checkNotNullExpressionValue(tasksWithPendingStatus, "queryBuilder.list()");
            //sort the result by title
            CollectionsKt.sortWith(tasksWithPendingStatus, new OrderedFunctionComparator(TitleSorterAlt.INSTANCE, 1));
        }

        // The callback runs on the thread that ran this Runnable and gets the same filterDate
        // instance back.
        callback.onFiltered(filterDate, tasksWithPendingStatus);
    }
}
