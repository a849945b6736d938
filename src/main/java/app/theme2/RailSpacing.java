/*
 * Holds six immutable spacing values for rails: the outer padding, the gaps between rows and
 * items, the space below a header, and a tail padding. Equality, hashing and text all use these in
 * constructor order. The field declarations follow a different order, so the constructor order is
 * the one that matters.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class RailSpacing {
  public final float horizontalPadding;
  public final float itemGap;
  public final float headerBottom;
  public final float rowGap;
  public final float tailPadding;
  public final float verticalPadding;

  /**
   * Arguments are horizontalPadding, verticalPadding, rowGap, itemGap, headerBottom, tailPadding.
   * This differs from the field order, in which itemGap is declared before rowGap.
   */
  public RailSpacing(float horizontalPadding, float verticalPadding, float rowGap, float itemGap, float headerBottom, float tailPadding) {
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
    this.rowGap = rowGap;
    this.itemGap = itemGap;
    this.headerBottom = headerBottom;
    this.tailPadding = tailPadding;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RailSpacing)) {
      return false;
    }
    RailSpacing railSpacing = (RailSpacing) other;
    // Instances are equal only when f_2.c accepts all six pairs. Checking stops at the first pair
    // it rejects.
    if (!f_2.c(this.horizontalPadding, railSpacing.horizontalPadding) || !f_2.c(this.verticalPadding, railSpacing.verticalPadding) || !f_2.c(this.rowGap, railSpacing.rowGap) || !f_2.c(this.itemGap, railSpacing.itemGap) || !f_2.c(this.headerBottom, railSpacing.headerBottom) || !f_2.c(this.tailPadding, railSpacing.tailPadding)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // horizontalPadding seeds the hash times 31. The middle four fields are mixed in order, and
    // tailPadding's hash is added without a multiply.
    int iHashCode = Float.hashCode(this.horizontalPadding) * 31;
    iHashCode = HashUtils.mixFloat(this.verticalPadding, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.rowGap, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.itemGap, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.headerBottom, iHashCode, 31);
    return Float.hashCode(this.tailPadding) + iHashCode;
  }

  @Override
  public final String toString() {
    String horizontalPaddingText = f_2.d(this.horizontalPadding);
    String verticalPaddingText = f_2.d(this.verticalPadding);
    String rowGapText = f_2.d(this.rowGap);
    String itemGapText = f_2.d(this.itemGap);
    String headerBottomText = f_2.d(this.headerBottom);
    String tailPaddingText = f_2.d(this.tailPadding);
    // The labels match the field names, and each is paired with its value in constructor order
    // across the builder calls.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanRailSpacing(horizontalPadding=", horizontalPaddingText, ", verticalPadding=", verticalPaddingText, ", rowGap=");
    a_2.A(builder, rowGapText, ", itemGap=", itemGapText, ", headerBottom=");
    return a_2.l(builder, headerBottomText, ", tailPadding=", tailPaddingText, ")");
  }
}
