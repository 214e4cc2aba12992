package app.reminders.filter;

import app.habit.HabitProgress;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;

/**
 * Compares elements as HabitProgress by count; any other element type throws ClassCastException.
 */
public final class RecordRankComparator<T>
    implements Comparator {

        @Override
        public final int compare(
                Object t1,
                Object t2) {
            return a1_2.i(((HabitProgress) t1).count,
                    ((HabitProgress) t2).count);
        }
    }
