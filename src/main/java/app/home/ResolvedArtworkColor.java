/*
 * Immutable pair of a color held as a long and a cacheable flag, with value equality: two
 * instances are equal when both fields match.
 */
package app.home;

import app.lambda.ColorKt;

public final class ResolvedArtworkColor {
      public final long color;
      public final boolean cacheable;

      public ResolvedArtworkColor(long color, boolean cacheable) {
            this.color = color;
            this.cacheable = cacheable;
      }

      @Override
      public final boolean equals(Object other) {
            if (this != other) {
                  if (other instanceof ResolvedArtworkColor) {
                        ResolvedArtworkColor it = (ResolvedArtworkColor)other;
                        long otherColor = it.color;
                        if (this.color == otherColor && this.cacheable == it.cacheable) {
                              return true;
                        }
                  }

                  return false;
            } else {
                  return true;
            }
      }

      @Override
      public final int hashCode() {
            // Consistent with equals, so equal instances hash alike. For the same color, cacheable
            // true and false differ by 6, since Boolean.hashCode gives 1231 and 1237.
            return Long.hashCode(this.color) * 31 + Boolean.hashCode(this.cacheable);
      }

      @Override
      public final String toString() {
            long colorValue = this.color;
            // The color is shown through ColorKt.describe rather than as the raw long.
            return "ResolvedArtworkColor(color=" + ColorKt.describe(colorValue) + ", cacheable=" + this.cacheable + ")";
      }
}
