/*
 * Builds a Calendar for today's date at the hour and minute of the given calendar.
 */
package app.calendar;

import java.util.Calendar;

import org.joda.time.LocalDateTime;

public final class CalendarUtils {

    public static Calendar currentDateAtTime(Calendar time) {
        // The current fields pass through a Joda LocalDateTime. Calendar months run from 0 to 11
        // and Joda months from 1 to 12, hence +1 here and -1 when copied back: Calendar month 0
        // becomes 1 and returns as 0.
        Calendar currentDateCal = Calendar.getInstance();

        LocalDateTime currentDateTime = new LocalDateTime(
                currentDateCal.get(Calendar.YEAR),
                currentDateCal.get(Calendar.MONTH) + 1,
                currentDateCal.get(Calendar.DAY_OF_MONTH),
                currentDateCal.get(Calendar.HOUR_OF_DAY),
                currentDateCal.get(Calendar.MINUTE)
        );

        // This second getInstance supplies the seconds and milliseconds, which are never reset, so
        // the result keeps those of this moment.
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.YEAR, currentDateTime.getYear());
        currentDate.set(Calendar.MONTH, currentDateTime.getMonthOfYear() - 1);
        currentDate.set(Calendar.DAY_OF_MONTH, currentDateTime.getDayOfMonth());

        //Set time
        currentDate.set(Calendar.HOUR_OF_DAY, currentDateTime.getHourOfDay());
        currentDate.set(Calendar.MINUTE, currentDateTime.getMinuteOfHour());

        //Then set the time of day from the given calendar
        currentDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        currentDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        return currentDate;
    }
}
