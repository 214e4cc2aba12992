/*
 * Feeds RandomBase a java.util.Random fetched from its RandomStorage on every call, so the storage
 * decides which instance each draw uses.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformRandom extends RandomBase {
   public final RandomStorage storage = new RandomStorage();

   @Override
   public final Random getRandom() {
      Object random = this.storage.get();
      Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
      return (Random)random;
   }
}
