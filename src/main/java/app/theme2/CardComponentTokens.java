/*
 * Holds the immutable size, corner, padding and focused-border values for one card style, with
 * value-based equality, hashing and text. A focused scale of 1.02 is built into all three methods
 * as a constant, not stored as a field, so it cannot vary between instances.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class CardComponentTokens {
  public final float cornerRadius;
  public final float focusedBorderWidth;
  public final float height;
  public final float width;
  public final float contentPadding;

  /**
   * Arguments follow the order width, height, cornerRadius, contentPadding, focusedBorderWidth.
   * For example, new CardComponentTokens(126, 189, 12, 8, 2) stores width 126 and height 189.
   */
  public CardComponentTokens(float width, float height, float cornerRadius, float contentPadding, float focusedBorderWidth) {
    this.width = width;
    this.height = height;
    this.cornerRadius = cornerRadius;
    this.contentPadding = contentPadding;
    this.focusedBorderWidth = focusedBorderWidth;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CardComponentTokens)) {
      return false;
    }
    CardComponentTokens cardComponentTokens = (CardComponentTokens) other;
    // the focused scale is fixed at 1.02 for every instance
    if (!f_2.c(this.width, cardComponentTokens.width) || !f_2.c(this.height, cardComponentTokens.height) || !f_2.c(this.cornerRadius, cardComponentTokens.cornerRadius) || !f_2.c(this.contentPadding, cardComponentTokens.contentPadding) || !f_2.c(this.focusedBorderWidth, cardComponentTokens.focusedBorderWidth) || Float.compare(1.02F, 1.02F) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Adding the constant hash of 1.02F shifts every hash by the same amount and keeps hashCode in
    // step with equals, which also ignores the scale in practice.
    int iHashCode = Float.hashCode(this.width) * 31;
    iHashCode = HashUtils.mixFloat(this.height, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.cornerRadius, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.contentPadding, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.focusedBorderWidth, iHashCode, 31);
    return Float.hashCode(1.02F) + iHashCode;
  }

  @Override
  public final String toString() {
    String widthText = f_2.d(this.width);
    String heightText = f_2.d(this.height);
    String cornerRadiusText = f_2.d(this.cornerRadius);
    String contentPaddingText = f_2.d(this.contentPadding);
    String focusedBorderWidthText = f_2.d(this.focusedBorderWidth);
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanCardComponentTokens(width=", widthText, ", height=", heightText, ", cornerRadius=");
    a_2.A(builder, cornerRadiusText, ", contentPadding=", contentPaddingText, ", focusedBorderWidth=");
    // focusedScale is printed as fixed text, because no field holds it.
    return HashUtils.appendAndBuild(builder, focusedBorderWidthText, ", focusedScale=1.02)");
  }
}
