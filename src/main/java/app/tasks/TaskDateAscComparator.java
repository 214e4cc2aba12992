/*
 * Orders tasks by taskDate, earliest first, through compareValues, which places a null date ahead
 * of any non-null one.
 */
package app.tasks;

import app.db.task.Task;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TaskDateAscComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Task task = (Task) a;
        Task task2 = (Task) b;
        return ComparisonsKt.compareValues(task.taskDate, task2.taskDate);
    }
}
