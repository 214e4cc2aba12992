/*
 * Implements the AbstractRandom primitives on the Random that getRandom supplies.
 */
package random;

import java.util.Random;

public abstract class RandomBase extends AbstractRandom {
   public abstract Random getRandom();

   @Override
   public final int nextBits(int bitCount) {
      // Keeps the top bitCount bits. -bitCount >> 31 is all ones for bitCount 1 to 31 and zero for
      // 0, so nextBits(0) returns 0 even though a shift by 32 moves nothing.
      return -bitCount >> 31 & this.getRandom().nextInt() >>> 32 - bitCount;
   }

   @Override
   public final int nextInt2() {
      return this.getRandom().nextInt();
   }

   @Override
   public final int nextInt(int until) {
      return this.getRandom().nextInt(until);
   }

   @Override
   public final long nextLong() {
      return this.getRandom().nextLong();
   }
}
