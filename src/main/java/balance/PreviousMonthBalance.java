/*
 * Holds one month's Date and its balance, plus a mutable earliest-month flag, with value-based
 * equality, hashing and a readable string form. The constructor always starts the flag as false,
 * so callers set it afterwards.
 */
package balance;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousMonthBalance {
   public final Date month;
   public final double balance;
   /**
    * Mutable, yet part of equals and hashCode, so changing it also changes both.
    */
   public boolean isEarliestMonth;

   public PreviousMonthBalance(Date month, double balance) {
      this.month = month;
      this.balance = balance;
      this.isEarliestMonth = false;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreviousMonthBalance)) {
         return false;
      } else {
         PreviousMonthBalance that = (PreviousMonthBalance)other;
         // Balances compare with Double.compare, so NaN equals NaN while 0.0 and -0.0 are unequal.
         return Intrinsics.areEqual(this.month, that.month) ? (Double.compare(this.balance, that.balance) != 0 ? false : this.isEarliestMonth == that.isEarliestMonth) : false;
      }
   }

   @Override
   public final int hashCode() {
      int result = this.month.hashCode();
      // Folds month, balance and then the flag with the usual multiplier 31, and the flag adds 1
      // or 0 last.
      result = (result * 31 + Double.hashCode(this.balance)) * 31;
      int isEarliestMonth = this.isEarliestMonth ? 1 : 0;

      return result + isEarliestMonth;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PreviousMonthBalance(month=");
      builder.append(this.month);
      builder.append(", balance=");
      builder.append(this.balance);
      builder.append(", isEarliestMonth=");
      builder.append(this.isEarliestMonth);
      builder.append(")");
      return builder.toString();
   }
}
