/*
 * Orders tasks only by hour of day and ignores the date.
 */
package org.quatevo.com.model.sort;

import java.util.Calendar;
import java.util.Comparator;

import app.db.task.Task;

public class TaskTimeComparator implements Comparator<Task> {
    @Override
    public int compare(Task task1, Task task2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        // The hour is read in the device's default time zone.
        calendar1.setTime(task1.getTaskDate());
        calendar2.setTime(task2.getTaskDate());

        // Orders tasks by ascending hour of day; equal hours compare as 0.
        return Integer.compare(calendar1.get(Calendar.HOUR_OF_DAY), calendar2.get(Calendar.HOUR_OF_DAY));
    }
}
