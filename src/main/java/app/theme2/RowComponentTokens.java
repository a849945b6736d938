/*
 * Holds four immutable spacing values for a content row, its padding, the gap between items and
 * the space under its title, with value-based equality, hashing and text in constructor order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class RowComponentTokens {
  public final float horizontalPadding;
  public final float itemSpacing;
  public final float titleBottomSpacing;
  public final float verticalPadding;

  /**
   * Arguments are horizontalPadding, verticalPadding, itemSpacing, titleBottomSpacing. AppTokens
   * passes 48, 6, 12, 14 in that order.
   */
  public RowComponentTokens(float horizontalPadding, float verticalPadding, float itemSpacing, float titleBottomSpacing) {
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
    this.itemSpacing = itemSpacing;
    this.titleBottomSpacing = titleBottomSpacing;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RowComponentTokens)) {
      return false;
    }
    RowComponentTokens rowComponentTokens = (RowComponentTokens) other;
    // All four pairs must pass f_2.c, and the short-circuit skips the remaining pairs after the
    // first failure.
    if (!f_2.c(this.horizontalPadding, rowComponentTokens.horizontalPadding) || !f_2.c(this.verticalPadding, rowComponentTokens.verticalPadding) || !f_2.c(this.itemSpacing, rowComponentTokens.itemSpacing) || !f_2.c(this.titleBottomSpacing, rowComponentTokens.titleBottomSpacing)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash seeds with horizontalPadding times 31, mixes verticalPadding and itemSpacing with
    // multiplier 31, and adds titleBottomSpacing last, so the field order fixes the result.
    int iHashCode = Float.hashCode(this.horizontalPadding) * 31;
    iHashCode = HashUtils.mixFloat(this.verticalPadding, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.itemSpacing, iHashCode, 31);
    return Float.hashCode(this.titleBottomSpacing) + iHashCode;
  }

  @Override
  public final String toString() {
    String horizontalPaddingText = f_2.d(this.horizontalPadding);
    String verticalPaddingText = f_2.d(this.verticalPadding);
    String itemSpacingText = f_2.d(this.itemSpacing);
    String titleBottomSpacingText = f_2.d(this.titleBottomSpacing);
    // The labels equal the field names, and the closing parenthesis is appended in the final
    // builder call.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanRowComponentTokens(horizontalPadding=", horizontalPaddingText, ", verticalPadding=", verticalPaddingText, ", itemSpacing=");
    return a_2.l(builder, itemSpacingText, ", titleBottomSpacing=", titleBottomSpacingText, ")");
  }
}
