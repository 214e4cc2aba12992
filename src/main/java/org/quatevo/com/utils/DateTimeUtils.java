package org.quatevo.com.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.quatevo.com.utils.enums.DaysOfWeek;

/**
 * Date and time helpers of the calendar, task and timer screens. Day comparisons use the device
 * time zone and ignore the time of day.
 */
public final class DateTimeUtils {

    /** Format of stored date-times, such as a checklist deadline or the free-trial start. */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Date labels of the event form, e.g. "Mon Jan 05, 2026". */
    private static final String DATE_LABEL_PATTERN = "EEE MMM dd, yyyy";
    /** Time labels, e.g. "09:30 AM". */
    private static final String TIME_PATTERN = "hh:mm a";

    private DateTimeUtils() {
    }

    private static Calendar startOfDay(Calendar source) {
        Calendar day = (Calendar) source.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return startOfDay(calendar);
    }

    public static boolean isSameDay(Date first, Date second) {
        return startOfDay(first).getTimeInMillis() == startOfDay(second).getTimeInMillis();
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    /** True for any day before today; today itself is not before today. */
    public static boolean isBeforeToday(Date date) {
        return startOfDay(date).before(startOfDay(Calendar.getInstance()));
    }

    public static boolean beforeToday(Date date) {
        return isBeforeToday(date);
    }

    /** True when day falls on the start day, the end day or any day between them. */
    public static boolean isInDateRange(Calendar start, Calendar end, Calendar day) {
        long dayStart = startOfDay(day).getTimeInMillis();
        return dayStart >= startOfDay(start).getTimeInMillis() && dayStart <= startOfDay(end).getTimeInMillis();
    }

    public static String convertDateToString(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH).format(date);
    }

    public static String convertDateToString(Calendar calendar) {
        return convertDateToString(calendar.getTime());
    }

    /** Reads a string written by convertDateToString; null when it does not parse. */
    public static Calendar convertSimpleDateTimeStringToCalendarDate(String text) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH).parse(text);
            if (date == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getTodayLabel() {
        return new SimpleDateFormat(DATE_LABEL_PATTERN, Locale.getDefault()).format(new Date());
    }

    public static String getTomorrowLabel() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat(DATE_LABEL_PATTERN, Locale.getDefault()).format(tomorrow.getTime());
    }

    public static String getTimeAmPm(Calendar calendar, Context context) {
        return getTimeAmPm(calendar.getTime(), context);
    }

    public static String getTimeAmPm(Date date, Context context) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(date);
    }

    public static String getNowAmPm(Context context) {
        return getTimeAmPm(new Date(), context);
    }

    /** Start or end time of a task; an unset time gives an empty label. */
    public static String formartDateToTimeText(Date date, Context context) {
        return date == null ? "" : getTimeAmPm(date, context);
    }

    /** Time left on the timer as minutes and seconds, e.g. 90500 ms gives "01:30". */
    public static String getMinutesSecondsRepresentation(long milliseconds, Context context) {
        long totalSeconds = milliseconds / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Day of the month of the eight days of the seven-day cycle before the current one, oldest
     * first: index 0 is fourteen days ago and index 7 is seven days ago.
     */
    public static int[] determineLastSevenDaysCycleDates() {
        return Arrays.copyOf(lastDays(15), 8);
    }

    /** Day of the month of the last seven days, oldest first; the last entry is today. */
    public static int[] determineLastSevenDaysDates() {
        return lastDays(7);
    }

    private static int[] lastDays(int count) {
        int[] days = new int[count];
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -(count - 1));
        for (int i = 0; i < count; i++) {
            days[i] = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /** The day for a Calendar.DAY_OF_WEEK value (1 Sunday to 7 Saturday). */
    public static DaysOfWeek getDayofWeekEnum(int calendarDayOfWeek) {
        return DaysOfWeek.values()[calendarDayOfWeek - 1];
    }

    /** Short weekday name for 0 (Sunday) to 6 (Saturday), in the device language. */
    public static String getDayofWeek(int day) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[day + 1];
    }
}
