/*
 * Converts elapsed time into a percentage of a task's total duration, with no clamping.
 */
package org.quatevo.com.utils;

public class ReminderMathUtil {

    public static double calculatePercentage(double currentLapseTime, double taskTotalDuration) {
        double percentage = 100.0;
        // Example: 15 of 60 gives 25.0, and a zero total gives Infinity or NaN instead of an
        // exception.
        percentage = (currentLapseTime / taskTotalDuration) * percentage;
        return percentage;
    }

}
