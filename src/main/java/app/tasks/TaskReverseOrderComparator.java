package app.tasks;

import app.db.task.Task;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;

/**
 * Compares reminderDate with the arguments swapped, reversing the order given by call order.
 */
public final class TaskReverseOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Task task = (Task) b;
        Task task2 = (Task) a;
        return a1_2.i(task.endTime, task2.endTime);
    }
}
