/*
 * Immutable value holder that pairs a time-of-day label with two resource ids, with equality,
 * hashing and text form built from all three fields.
 */
package app.drawables;

import kotlin.jvm.internal.Intrinsics;

public final class TimeOfDayDrawable {
   public final int drawableResId;
   public final int illustrationResId;
   public final String timeOfDay;

   /**
    * Argument order differs from field order: illustration id, then drawable id, then the label.
    */
   public TimeOfDayDrawable(int illustrationResId, int drawableResId, String timeOfDay) {
      super();
      // A null label is rejected here, so hashCode can call timeOfDay.hashCode without a null
      // check.
      Intrinsics.checkNotNullParameter(timeOfDay, "timeOfDay");
      this.timeOfDay = timeOfDay;
      this.illustrationResId = illustrationResId;
      this.drawableResId = drawableResId;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      // The same reference is equal at once; a non-instance, including null, is unequal; otherwise
      // the label is compared, then the two ids.
      if(this != other) {
         if(other instanceof TimeOfDayDrawable) {
            TimeOfDayDrawable that = (TimeOfDayDrawable)other;
            if(Intrinsics.areEqual(this.timeOfDay, that.timeOfDay)) {
               equal = true;
            } else {
               equal = false;
            }

            if(!equal) {
               return equal;
            } else if(this.illustrationResId != that.illustrationResId) {
               return false;
            } else if(this.drawableResId != that.drawableResId) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields with multiplier 31; for a label hash h and ids 2 and 5 this gives
      // (h*31+2)*31+5.
      return (this.timeOfDay.hashCode() * 31 + this.illustrationResId) * 31 + this.drawableResId;
   }

   @Override
   public String toString() {
      // For example, this prints TimeOfDayDrawable(timeOfDay=morning, illustrationResId=2,
      // drawableResId=5).
      StringBuilder builder = new StringBuilder("TimeOfDayDrawable(timeOfDay=");
      builder.append(this.timeOfDay);
      builder.append(", illustrationResId=");
      builder.append(this.illustrationResId);
      builder.append(", drawableResId=");
      builder.append(this.drawableResId);
      builder.append(")");
      return builder.toString();
   }
}
