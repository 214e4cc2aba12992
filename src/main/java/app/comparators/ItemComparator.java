/*
 * Raw comparator giving ascending month order for PreviousMonthBalance items.
 */
package app.comparators;

import balance.PreviousMonthBalance;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders balances by their month
public final class ItemComparator<T> implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      // Other element types throw ClassCastException; compareValues sorts a null month first.
      return ComparisonsKt.compareValues(((PreviousMonthBalance)first).month, ((PreviousMonthBalance)second).month);
   }
}
