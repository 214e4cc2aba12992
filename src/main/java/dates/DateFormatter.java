package dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clock readings and calendar formatting. The id-like names (generateId, newId, today) take the
 * clock in milliseconds, so two ids taken in the same millisecond are equal.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long currentDate() {
        return System.currentTimeMillis();
    }

    public static long today() {
        return System.currentTimeMillis();
    }

    public static long generateId() {
        return System.currentTimeMillis();
    }

    public static long newId() {
        return System.currentTimeMillis();
    }

    /** The calendar's time in the given format; message only names the call for error reports. */
    public static String format(Calendar calendar, SimpleDateFormat format, String message) {
        return format.format(calendar.getTime());
    }
}
