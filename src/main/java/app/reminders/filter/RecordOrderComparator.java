/*
 * Sorts HabitProgress values in ascending order of count using Kotlin's compareValues; arguments
 * that are not HabitProgress fail the casts.
 */
package app.reminders.filter;

import app.habit.HabitProgress;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class RecordOrderComparator
    implements Comparator {

        @Override
        public final int compare(
                Object t1,
                Object t2) {
            return ComparisonsKt.compareValues(((HabitProgress) t1).count, ((HabitProgress) t2).count);
        }
    }
