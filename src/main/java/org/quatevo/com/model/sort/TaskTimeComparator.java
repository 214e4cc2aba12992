package org.quatevo.com.model.sort;

import java.util.Calendar;
import java.util.Comparator;

import app.db.task.Task;

/**
 * Compares only the hour of day in the default time zone, so minutes and dates are ignored.
 */
public class TaskTimeComparator implements Comparator<Task> {
    @Override
    public int compare(Task task1, Task task2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(task1.getTaskDate());
        calendar2.setTime(task2.getTaskDate());

        // Returns 1 when task1's hour is earlier, otherwise 0; it never returns a negative value.
        return calendar1.get(Calendar.HOUR_OF_DAY) < calendar2.get(Calendar.HOUR_OF_DAY) ? 1 : 0;
    }
}
