/*
 * Pairs a foreground and a background colour, each held as a raw long, and compares, hashes and
 * prints them as a value.
 */
package app.theme2;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;

public final class ContrastPair {
  public final long background;
  public final long foreground;

  /**
   * The constructor takes foreground first, although background is declared first.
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
    if (this.foreground == contrastPair.foreground && this.background == contrastPair.background) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is foreground's hash times 31 plus background's hash. For example, swapping the two
    // colours gives a different hash unless both hashes are equal.
    return Long.hashCode(this.background) + (Long.hashCode(this.foreground) * 31);
  }

  @Override
  public final String toString() {
    String foregroundText = ColorKt.describe(this.foreground);
    return StringBuilderHelper.concat("TeltaVanContrastPair(foreground=", foregroundText, ", background=", ColorKt.describe(this.background), ")");
  }
}
