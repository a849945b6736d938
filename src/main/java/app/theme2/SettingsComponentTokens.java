/*
 * Holds five immutable values for the settings screen: two radii, a rail item height, workspace
 * padding and a row gap. The type compares, hashes and prints them as a value in constructor
 * order. The constructor order differs from the name-sorted field declarations.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class SettingsComponentTokens {
  public final float containerRadius;
  public final float railItemHeight;
  public final float rowGap;
  public final float secondaryCardRadius;
  public final float workspacePadding;

  /**
   * Arguments are containerRadius, secondaryCardRadius, railItemHeight, workspacePadding, rowGap.
   * AppTokens passes 28, 18, 56, 20, 16 in that order.
   */
  public SettingsComponentTokens(float containerRadius, float secondaryCardRadius, float railItemHeight, float workspacePadding, float rowGap) {
    this.containerRadius = containerRadius;
    this.secondaryCardRadius = secondaryCardRadius;
    this.railItemHeight = railItemHeight;
    this.workspacePadding = workspacePadding;
    this.rowGap = rowGap;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SettingsComponentTokens)) {
      return false;
    }
    SettingsComponentTokens settingsComponentTokens = (SettingsComponentTokens) other;
    // f_2.c must accept all five pairs, and checking stops at the first one it rejects.
    if (!f_2.c(this.containerRadius, settingsComponentTokens.containerRadius) || !f_2.c(this.secondaryCardRadius, settingsComponentTokens.secondaryCardRadius) || !f_2.c(this.railItemHeight, settingsComponentTokens.railItemHeight) || !f_2.c(this.workspacePadding, settingsComponentTokens.workspacePadding) || !f_2.c(this.rowGap, settingsComponentTokens.rowGap)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The nesting reads inside out: containerRadius's hash times 31 is the seed, then
    // secondaryCardRadius, railItemHeight and workspacePadding are mixed in, and rowGap's hash is
    // added at the outermost level. This gives the same step order as the other token types.
    return Float.hashCode(this.rowGap) + HashUtils.mixFloat(this.workspacePadding, HashUtils.mixFloat(this.railItemHeight, HashUtils.mixFloat(this.secondaryCardRadius, Float.hashCode(this.containerRadius) * 31, 31), 31), 31);
  }

  @Override
  public final String toString() {
    String containerRadiusText = f_2.d(this.containerRadius);
    String secondaryCardRadiusText = f_2.d(this.secondaryCardRadius);
    String railItemHeightText = f_2.d(this.railItemHeight);
    String workspacePaddingText = f_2.d(this.workspacePadding);
    String rowGapText = f_2.d(this.rowGap);
    // The labels equal the field names, and the last call appends rowGap's text and the closing
    // parenthesis.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanSettingsComponentTokens(containerRadius=", containerRadiusText, ", secondaryCardRadius=", secondaryCardRadiusText, ", railItemHeight=");
    a_2.A(builder, railItemHeightText, ", workspacePadding=", workspacePaddingText, ", rowGap=");
    return HashUtils.appendAndBuild(builder, rowGapText, ")");
  }
}
