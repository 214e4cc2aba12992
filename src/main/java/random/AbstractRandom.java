/*
 * Base for random sources, with a bounded-range draw built on nextBits, nextInt2 and a
 * single-bound nextInt. PLATFORM is set once in the static initializer, and DefaultRandom forwards
 * every call to it.
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractRandom {
   public static final AbstractRandom.DefaultRandom DEFAULT_BASE = new AbstractRandom.DefaultRandom();
   public static final AbstractRandom PLATFORM;

   public abstract int nextBits(int bitCount);

   public abstract int nextInt2();

   public abstract int nextInt(int until);

   /**
    * Returns a value in [from, until); equal or reversed bounds throw IllegalArgumentException
    * naming both bounds.
    */
   public int nextInt(int from, int until) {
      if (until > from) {
         int range = until - from;
         int rnd;
         // A range of exactly Integer.MIN_VALUE, as for from -1 and until Integer.MAX_VALUE,
         // stands for 2^31 and goes to the power-of-two branch as nextBits(31).
         if (range <= 0 && range != Integer.MIN_VALUE) {
            // the range overflowed int, so draw until a value falls inside it
            do {
               rnd = this.nextInt2();
            } while(from > rnd || rnd >= until);

            return rnd;
         } else if ((-range & range) == range) {
            rnd = this.nextBits(31 - Integer.numberOfLeadingZeros(range));
            return from + rnd;
         } else {
            int n;
            // reject draws from the incomplete last block to keep the result uniform
            do {
               // Shifting right by 1 leaves a non-negative 31-bit value. With range 10, rnd
               // 2147483647 gives n 7, and 2147483640 + 9 overflows to a negative number, so that
               // draw is retried.
               rnd = this.nextInt2() >>> 1;
               n = rnd % range;
            } while(rnd - n + (range - 1) < 0);

            return from + n;
         }
      } else {
         Integer fromValue = from;
         Integer untilValue = until;
         Intrinsics.checkNotNullParameter(fromValue, "from");
         Intrinsics.checkNotNullParameter(untilValue, "until");
         StringBuilder message = new StringBuilder("Random range is empty: [");
         message.append(fromValue);
         message.append(", ");
         message.append(untilValue);
         message.append(").");
         throw new IllegalArgumentException(message.toString().toString());
      }
   }

   public abstract long nextLong();

   static {
      AbstractRandom platform = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();
      PLATFORM = platform;
   }

   public static final class DefaultRandom extends AbstractRandom implements Serializable {
      @Override
      public final int nextBits(int bitCount) {
         return AbstractRandom.PLATFORM.nextBits(bitCount);
      }

      @Override
      public final int nextInt2() {
         return AbstractRandom.PLATFORM.nextInt2();
      }

      @Override
      public final int nextInt(int until) {
         return AbstractRandom.PLATFORM.nextInt(until);
      }

      @Override
      public final int nextInt(int from, int until) {
         return AbstractRandom.PLATFORM.nextInt(from, until);
      }

      @Override
      public final long nextLong() {
         return AbstractRandom.PLATFORM.nextLong();
      }
   }
}
