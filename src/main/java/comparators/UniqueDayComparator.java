package comparators;

import app.habit.HabitCalendarDate;

import java.util.Comparator;

/**
 * Orders the one-cell-per-day list of the habits month calendar by day of the month.
 */
public final class UniqueDayComparator implements Comparator<HabitCalendarDate> {

    @Override
    public final int compare(HabitCalendarDate d1, HabitCalendarDate d2) {
        return Integer.compare(d1.date, d2.date);
    }
}
