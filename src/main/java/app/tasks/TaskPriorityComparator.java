/*
 * Sorts tasks from smallest to largest priority; compareValues puts a null priority before every
 * other value.
 */
package app.tasks;

import app.db.task.Task;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TaskPriorityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Task task = (Task) a;
        Task task2 = (Task) b;
        return ComparisonsKt.compareValues(task.priority, task2.priority);
    }
}
