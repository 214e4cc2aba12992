/*
 * Compares b's taskDate with a's, giving latest dates first and placing any null taskDate at the
 * end.
 */
package app.tasks;

import app.db.task.Task;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TaskReverseDueComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Task task = (Task) b;
        Task task2 = (Task) a;
        return ComparisonsKt.compareValues(task.taskDate, task2.taskDate);
    }
}
