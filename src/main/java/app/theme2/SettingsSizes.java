/*
 * Holds four immutable settings layout sizes, a rail width and item height plus minimum workspace
 * width and row height, as a value type. Each method walks them in constructor order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class SettingsSizes {
  public final float railItemHeight;
  public final float railWidth;
  public final float rowMinHeight;
  public final float workspaceMinWidth;

  /**
   * Arguments are railWidth, railItemHeight, workspaceMinWidth, rowMinHeight. This differs from
   * the declared field order, which puts railItemHeight first.
   */
  public SettingsSizes(float railWidth, float railItemHeight, float workspaceMinWidth, float rowMinHeight) {
    this.railWidth = railWidth;
    this.railItemHeight = railItemHeight;
    this.workspaceMinWidth = workspaceMinWidth;
    this.rowMinHeight = rowMinHeight;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SettingsSizes)) {
      return false;
    }
    SettingsSizes settingsSizes = (SettingsSizes) other;
    // The result is true only when all four pairs pass f_2.c. The first failing pair ends the
    // check.
    if (!f_2.c(this.railWidth, settingsSizes.railWidth) || !f_2.c(this.railItemHeight, settingsSizes.railItemHeight) || !f_2.c(this.workspaceMinWidth, settingsSizes.workspaceMinWidth) || !f_2.c(this.rowMinHeight, settingsSizes.rowMinHeight)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // railWidth's hash times 31 seeds the value, railItemHeight and workspaceMinWidth are mixed in
    // with multiplier 31, and rowMinHeight's hash is added last.
    int iHashCode = Float.hashCode(this.railWidth) * 31;
    iHashCode = HashUtils.mixFloat(this.railItemHeight, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.workspaceMinWidth, iHashCode, 31);
    return Float.hashCode(this.rowMinHeight) + iHashCode;
  }

  @Override
  public final String toString() {
    String railWidthText = f_2.d(this.railWidth);
    String railItemHeightText = f_2.d(this.railItemHeight);
    String workspaceMinWidthText = f_2.d(this.workspaceMinWidth);
    String rowMinHeightText = f_2.d(this.rowMinHeight);
    // The labels equal the field names, paired with their values in constructor order.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanSettingsSizes(railWidth=", railWidthText, ", railItemHeight=", railItemHeightText, ", workspaceMinWidth=");
    return a_2.l(builder, workspaceMinWidthText, ", rowMinHeight=", rowMinHeightText, ")");
  }
}
