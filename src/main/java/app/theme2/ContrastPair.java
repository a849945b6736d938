package app.theme2;

import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import kotlin.ULong;

public final class ContrastPair {
  public final long background;
  public final long foreground;

  /**
   * Foreground is the first argument, even though background is declared first.
   */
  public ContrastPair(long foreground, long background) {
    this.foreground = foreground;
    this.background = background;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ContrastPair)) {
      return false;
    }
    ContrastPair contrastPair = (ContrastPair) other;
    int n = Color.marker;
    if (ULong.equals_impl0(this.foreground, contrastPair.foreground) && ULong.equals_impl0(this.background, contrastPair.background)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int n = Color.marker;
    // For example, foreground 1 and background 2 give 2 + 1*31 = 33. Swapped, they give 1 + 2*31 =
    // 63, so the roles are not interchangeable.
    return ULong.hashCode_impl(this.background) + (ULong.hashCode_impl(this.foreground) * 31);
  }

  @Override
  public final String toString() {
    String foregroundText = Color.describe(this.foreground);
    return StringBuilderHelper.concat("TeltaVanContrastPair(foreground=", foregroundText, ", background=", Color.describe(this.background), ")");
  }
}
