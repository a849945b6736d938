/*
 * Holds eight immutable card dimensions, a width and a height each for poster, compact poster,
 * backdrop and episode cards, as a value type. equals, hashCode and toString all walk the fields
 * in constructor order, which pairs each width with its height. The field declarations are sorted
 * by name instead, so the constructor, not the field list, defines the order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class CardSizes {
  public final float backdropHeight;
  public final float backdropWidth;
  public final float episodeHeight;
  public final float episodeWidth;
  public final float posterCompactHeight;
  public final float posterCompactWidth;
  public final float posterHeight;
  public final float posterWidth;

  /**
   * Arguments come in width-then-height pairs, posterWidth and posterHeight first and episodeWidth
   * and episodeHeight last. Swapping a pair silently transposes that card shape.
   */
  public CardSizes(float posterWidth, float posterHeight, float posterCompactWidth, float posterCompactHeight, float backdropWidth, float backdropHeight, float episodeWidth, float episodeHeight) {
    this.posterWidth = posterWidth;
    this.posterHeight = posterHeight;
    this.posterCompactWidth = posterCompactWidth;
    this.posterCompactHeight = posterCompactHeight;
    this.backdropWidth = backdropWidth;
    this.backdropHeight = backdropHeight;
    this.episodeWidth = episodeWidth;
    this.episodeHeight = episodeHeight;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CardSizes)) {
      return false;
    }
    CardSizes cardSizes = (CardSizes) other;
    // Every pair goes through f_2.c, and any failing pair makes the whole comparison false.
    // Because of the short-circuit, later pairs are not checked once one fails.
    if (!f_2.c(this.posterWidth, cardSizes.posterWidth) || !f_2.c(this.posterHeight, cardSizes.posterHeight) || !f_2.c(this.posterCompactWidth, cardSizes.posterCompactWidth) || !f_2.c(this.posterCompactHeight, cardSizes.posterCompactHeight) || !f_2.c(this.backdropWidth, cardSizes.backdropWidth) || !f_2.c(this.backdropHeight, cardSizes.backdropHeight) || !f_2.c(this.episodeWidth, cardSizes.episodeWidth) || !f_2.c(this.episodeHeight, cardSizes.episodeHeight)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash begins as posterWidth's hash times 31 and folds in the next six fields with
    // multiplier 31 in constructor order. episodeHeight's hash is added last without a further
    // multiply.
    int iHashCode = Float.hashCode(this.posterWidth) * 31;
    iHashCode = HashUtils.mixFloat(this.posterHeight, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.posterCompactWidth, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.posterCompactHeight, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.backdropWidth, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.backdropHeight, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.episodeWidth, iHashCode, 31);
    return Float.hashCode(this.episodeHeight) + iHashCode;
  }

  @Override
  public final String toString() {
    String posterWidthText = f_2.d(this.posterWidth);
    String posterHeightText = f_2.d(this.posterHeight);
    String posterCompactWidthText = f_2.d(this.posterCompactWidth);
    String posterCompactHeightText = f_2.d(this.posterCompactHeight);
    String backdropWidthText = f_2.d(this.backdropWidth);
    String backdropHeightText = f_2.d(this.backdropHeight);
    String episodeWidthText = f_2.d(this.episodeWidth);
    String episodeHeightText = f_2.d(this.episodeHeight);
    // The text is assembled over several builder calls, each passing the next label and value in
    // constructor order and ending with the following label, so the labels and values stay
    // aligned.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanCardSizes(posterWidth=", posterWidthText, ", posterHeight=", posterHeightText, ", posterCompactWidth=");
    a_2.A(builder, posterCompactWidthText, ", posterCompactHeight=", posterCompactHeightText, ", backdropWidth=");
    a_2.A(builder, backdropWidthText, ", backdropHeight=", backdropHeightText, ", episodeWidth=");
    return a_2.l(builder, episodeWidthText, ", episodeHeight=", episodeHeightText, ")");
  }
}
