package org.quatevo.com.utils.enums;

/**
 * Days of the week in the order of java.util.Calendar, Sunday first.
 */
public enum DaysOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
