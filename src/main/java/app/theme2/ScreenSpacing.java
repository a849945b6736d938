/*
 * Holds six immutable screen-edge spacings in three horizontal and vertical pairs: a normal pair,
 * a compact pair and an overscan pair. The type compares, hashes and prints them as a value,
 * always in constructor order. The field declarations are sorted by name, so they do not show the
 * pairing; the constructor does.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class ScreenSpacing {
  public final float compactHorizontal;
  public final float compactVertical;
  public final float horizontal;
  public final float overscanHorizontal;
  public final float overscanVertical;
  public final float vertical;

  /**
   * Arguments come as horizontal and vertical pairs: normal first, then compact, then overscan.
   * Passing vertical before horizontal in any pair transposes that inset.
   */
  public ScreenSpacing(float horizontal, float vertical, float compactHorizontal, float compactVertical, float overscanHorizontal, float overscanVertical) {
    this.horizontal = horizontal;
    this.vertical = vertical;
    this.compactHorizontal = compactHorizontal;
    this.compactVertical = compactVertical;
    this.overscanHorizontal = overscanHorizontal;
    this.overscanVertical = overscanVertical;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScreenSpacing)) {
      return false;
    }
    ScreenSpacing screenSpacing = (ScreenSpacing) other;
    // Each of the six pairs is tested with f_2.c in constructor order. One failing pair makes the
    // result false and skips the others.
    if (!f_2.c(this.horizontal, screenSpacing.horizontal) || !f_2.c(this.vertical, screenSpacing.vertical) || !f_2.c(this.compactHorizontal, screenSpacing.compactHorizontal) || !f_2.c(this.compactVertical, screenSpacing.compactVertical) || !f_2.c(this.overscanHorizontal, screenSpacing.overscanHorizontal) || !f_2.c(this.overscanVertical, screenSpacing.overscanVertical)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // horizontal's hash times 31 starts the value, the next four fields are mixed in with
    // multiplier 31, and overscanVertical's hash is added last.
    int iHashCode = Float.hashCode(this.horizontal) * 31;
    iHashCode = HashUtils.mixFloat(this.vertical, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.compactHorizontal, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.compactVertical, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.overscanHorizontal, iHashCode, 31);
    return Float.hashCode(this.overscanVertical) + iHashCode;
  }

  @Override
  public final String toString() {
    String horizontalText = f_2.d(this.horizontal);
    String verticalText = f_2.d(this.vertical);
    String compactHorizontalText = f_2.d(this.compactHorizontal);
    String compactVerticalText = f_2.d(this.compactVertical);
    String overscanHorizontalText = f_2.d(this.overscanHorizontal);
    String overscanVerticalText = f_2.d(this.overscanVertical);
    // The text lists all six fields under their own names, keeping each horizontal value next to
    // its vertical partner.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanScreenSpacing(horizontal=", horizontalText, ", vertical=", verticalText, ", compactHorizontal=");
    a_2.A(builder, compactHorizontalText, ", compactVertical=", compactVerticalText, ", overscanHorizontal=");
    return a_2.l(builder, overscanHorizontalText, ", overscanVertical=", overscanVerticalText, ")");
  }
}
