/*
 * Holds five float spacing values with value equality. equals compares each field through
 * r3.f_2.c, and hashCode is built from the same five fields.
 */
package app.ui2;

import app.hash.HashUtils;
import androidx.compose.ui.unit.Dp;
public final class LayoutSpacing {
   public final float start;
   public final float top;
   public final float end;
   public final float bottom;
   public final float extra;

   /**
    * The fifth argument is not stored; extra takes the sixth.
    */
   public LayoutSpacing(float start, float top, float end, float bottom, float ignored, float extra) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
      this.extra = extra;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other instanceof LayoutSpacing) {
         LayoutSpacing spacing = (LayoutSpacing)other;
         float otherStart = spacing.start;
         if (r3.f_2.c(this.start, otherStart) && r3.f_2.c(this.top, spacing.top) && r3.f_2.c(this.end, spacing.end) && r3.f_2.c(this.bottom, spacing.bottom) && r3.f_2.c(this.extra, spacing.extra)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * start's hash times 31 seeds the chain. top, end and bottom are folded in through
    * HashUtils.combineHashFloat, and extra's hash is added last.
    */
   public final int hashCode() {
      int hash = Float.hashCode(this.start) * 31;
      int withTop = HashUtils.combineHashFloat(this.top, hash, 31);
      int withEnd = HashUtils.combineHashFloat(this.end, withTop, 31);
      int withBottom = HashUtils.combineHashFloat(this.bottom, withEnd, 31);
      return Float.hashCode(this.extra) + withBottom;
   }
}
