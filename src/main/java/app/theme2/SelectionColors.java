/*
 * Groups five colours, a background, foreground and border plus muted background and foreground
 * variants, each as a raw long. Equality, hashing and text all treat the five in constructor
 * order.
 */
package app.theme2;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import hashing.LongHashHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;

public final class SelectionColors {
  public final long background;
  public final long border;
  public final long foreground;
  public final long mutedBackground;
  public final long mutedForeground;

  /**
   * The constructor takes background, foreground, border, mutedBackground, mutedForeground. This
   * matches the order every method below uses, though not the name-sorted field declarations.
   */
  public SelectionColors(long background, long foreground, long border, long mutedBackground, long mutedForeground) {
    this.background = background;
    this.foreground = foreground;
    this.border = border;
    this.mutedBackground = mutedBackground;
    this.mutedForeground = mutedForeground;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SelectionColors)) {
      return false;
    }
    SelectionColors selectionColors = (SelectionColors) other;
    // == compares the raw 64-bit values, so two colours match only when every bit
    // matches.
    if (this.background != selectionColors.background || this.foreground != selectionColors.foreground || this.border != selectionColors.border || this.mutedBackground != selectionColors.mutedBackground || this.mutedForeground != selectionColors.mutedForeground) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash starts as background's hash times 31. combineLongHash then folds in foreground,
    // border and mutedBackground from the innermost call outward, and mutedForeground's hash is
    // added last, so the nesting order sets the field order.
    return Long.hashCode(this.mutedForeground) + LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(Long.hashCode(this.background) * 31, 31, this.foreground), 31, this.border), 31, this.mutedBackground);
  }

  @Override
  public final String toString() {
    // Each colour is rendered through Color.describe, in constructor order.
    String backgroundText = ColorKt.describe(this.background);
    String foregroundText = ColorKt.describe(this.foreground);
    String borderText = ColorKt.describe(this.border);
    String mutedBackgroundText = ColorKt.describe(this.mutedBackground);
    String mutedForegroundText = ColorKt.describe(this.mutedForeground);
    // Each label is handed to the builder with its colour text in constructor order, and the final
    // call appends mutedForeground and the closing parenthesis.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanSelectionColors(background=", backgroundText, ", foreground=", foregroundText, ", border=");
    a_2.A(builder, borderText, ", mutedBackground=", mutedBackgroundText, ", mutedForeground=");
    return HashUtils.appendAndBuild(builder, mutedForegroundText, ")");
  }
}
