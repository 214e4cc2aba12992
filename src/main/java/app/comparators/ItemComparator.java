package app.comparators;

import balance.PreviousMonthBalance;
import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;

// Orders balances by their month
public final class ItemComparator<T> implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      // Both arguments must be PreviousMonthBalance, or the casts throw ClassCastException.
      return a1_2.i(((PreviousMonthBalance)first).month, ((PreviousMonthBalance)second).month);
   }
}
