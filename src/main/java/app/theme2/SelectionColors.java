package app.theme2;

import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import app.util3.MiscHelpers;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import kotlin.ULong;

/**
 * Five colours stored as packed longs and compared as unsigned values. All five feed equals,
 * hashCode and toString.
 */
public final class SelectionColors {
  public final long background;
  public final long border;
  public final long foreground;
  public final long mutedBackground;
  public final long mutedForeground;

  /**
   * The order is background, foreground, border, mutedBackground, mutedForeground. Here border is
   * third, which differs from its position in the field list.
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
    int n = Color.marker;
    // ULong.equals_impl0 compares the raw 64-bit values, so two colours match only when every bit
    // matches.
    if (!ULong.equals_impl0(this.background, selectionColors.background) || !ULong.equals_impl0(this.foreground, selectionColors.foreground) || !ULong.equals_impl0(this.border, selectionColors.border) || !ULong.equals_impl0(this.mutedBackground, selectionColors.mutedBackground) || !ULong.equals_impl0(this.mutedForeground, selectionColors.mutedForeground)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int n = Color.marker;
    // background times 31 seeds the hash, foreground, border and mutedBackground are folded
    // through combineHashLong, and mutedForeground is added last.
    return ULong.hashCode_impl(this.mutedForeground) + MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(MiscHelpers.combineHashLong(ULong.hashCode_impl(this.background) * 31, 31, this.foreground), 31, this.border), 31, this.mutedBackground);
  }

  @Override
  public final String toString() {
    // Each colour is rendered through Color.describe, in constructor order.
    String backgroundText = Color.describe(this.background);
    String foregroundText = Color.describe(this.foreground);
    String borderText = Color.describe(this.border);
    String mutedBackgroundText = Color.describe(this.mutedBackground);
    String mutedForegroundText = Color.describe(this.mutedForeground);
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanSelectionColors(background=", backgroundText, ", foreground=", foregroundText, ", border=");
    a_2.A(builder, borderText, ", mutedBackground=", mutedBackgroundText, ", mutedForeground=");
    return HashUtils.appendAndBuild(builder, mutedForegroundText, ")");
  }
}
