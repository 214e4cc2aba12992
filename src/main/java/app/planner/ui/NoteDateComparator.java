/*
 * Orders Note objects by date, passing the second note's date first, so the order runs opposite to
 * compareValues called on (o1, o2).
 */
package app.planner.ui;

import java.util.Comparator;

import app.db.task.Note;
import com.google.android.gms.internal.measurement.MeasurementUtils;

public final class NoteDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return MeasurementUtils.compareValues(((Note) o2).getDate(), ((Note) o1).getDate());
    }
}
