/*
 * Holds four immutable button dimensions, three heights and a minimum width, as a value type.
 * equals, hashCode and toString all walk the fields in constructor order: compactHeight,
 * defaultHeight, largeHeight, minWidth.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class ButtonSizes {
  public final float compactHeight;
  public final float defaultHeight;
  public final float largeHeight;
  public final float minWidth;

  /**
   * The arguments are stored unchanged, with no check that the heights rise from compact to large.
   */
  public ButtonSizes(float compactHeight, float defaultHeight, float largeHeight, float minWidth) {
    this.compactHeight = compactHeight;
    this.defaultHeight = defaultHeight;
    this.largeHeight = largeHeight;
    this.minWidth = minWidth;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ButtonSizes)) {
      return false;
    }
    ButtonSizes buttonSizes = (ButtonSizes) other;
    // The check stops at the first pair that f_2.c rejects, so equality needs all four pairs to
    // pass.
    if (!f_2.c(this.compactHeight, buttonSizes.compactHeight) || !f_2.c(this.defaultHeight, buttonSizes.defaultHeight) || !f_2.c(this.largeHeight, buttonSizes.largeHeight) || !f_2.c(this.minWidth, buttonSizes.minWidth)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash seeds with compactHeight's hash times 31, mixes in the two middle heights, and adds
    // minWidth's hash last.
    int iHashCode = Float.hashCode(this.compactHeight) * 31;
    iHashCode = HashUtils.mixFloat(this.defaultHeight, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.largeHeight, iHashCode, 31);
    return Float.hashCode(this.minWidth) + iHashCode;
  }

  @Override
  public final String toString() {
    String compactHeightText = f_2.d(this.compactHeight);
    String defaultHeightText = f_2.d(this.defaultHeight);
    String largeHeightText = f_2.d(this.largeHeight);
    String minWidthText = f_2.d(this.minWidth);
    // The labels here repeat the field names exactly, in constructor order.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanButtonSizes(compactHeight=", compactHeightText, ", defaultHeight=", defaultHeightText, ", largeHeight=");
    return a_2.l(builder, largeHeightText, ", minWidth=", minWidthText, ")");
  }
}
