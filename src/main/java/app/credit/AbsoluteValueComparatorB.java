/*
 * Orders pairs by the absolute amount of the NamedAmount in their first slot, largest first,
 * because the second argument's value is compared against the first's.
 */
package app.credit;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import model2.NamedAmount;

import java.util.Comparator;

public final class AbsoluteValueComparatorB<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        double a2 = Math.abs(((NamedAmount) ((Pair) t2).getFirst()).amount);
        double b = Math.abs(((NamedAmount) ((Pair) t).getFirst()).amount);
        // Example: amounts 30 and -80 give compareValues(80, 30), which is positive, so -80 sorts
        // ahead of 30.
        return ComparisonsKt.compareValues(a2, b);
    }
}
