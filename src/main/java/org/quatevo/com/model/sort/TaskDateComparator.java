/*
 * Orders tasks by their full task date and time, earliest first.
 */
package org.quatevo.com.model.sort;

import java.util.Comparator;

import app.db.task.Task;

public class TaskDateComparator implements Comparator<Task> {
    @Override
    public int compare(Task task1, Task task2) {
        // Compares to the millisecond; a null task date throws NullPointerException.
        return task1.getTaskDate().compareTo(task2.getTaskDate());
    }
}
