package app.tasks;

import app.db.task.Task;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;

/**
 * Compares tasks by taskDate, with the arguments in call order.
 */
public final class TaskDateAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // A non-Task argument throws ClassCastException.
        Task task = (Task) a;
        Task task2 = (Task) b;
        return a1_2.i(task.taskDate, task2.taskDate);
    }
}
