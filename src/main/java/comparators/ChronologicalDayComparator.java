package comparators;

import app.habit.HabitCalendarDate;

import java.util.Comparator;

/**
 * Orders the cells of the habits month calendar by year, then month, then day of the month; on the
 * same day the cell with more progress comes first, so the one cell kept per day shows a habit done
 * that day.
 */
public final class ChronologicalDayComparator implements Comparator<HabitCalendarDate> {

    @Override
    public final int compare(HabitCalendarDate d1, HabitCalendarDate d2) {
        if (d1.year != d2.year) {
            return Integer.compare(d1.year, d2.year);
        }
        if (d1.month != d2.month) {
            return Integer.compare(d1.month, d2.month);
        }
        if (d1.date != d2.date) {
            return Integer.compare(d1.date, d2.date);
        }
        return Integer.compare(d2.progressCount, d1.progressCount);
    }
}
