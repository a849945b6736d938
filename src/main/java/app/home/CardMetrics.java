/*
 * Immutable pair of float card dimensions with value-based equals, hashCode and toString, so two
 * instances built from the same width and height compare equal and hash alike.
 */
package app.home;

import androidx.compose.ui.unit.Dp;
import app.util.log.StringBuilderHelper;

/** Card width and height. */
public final class CardMetrics {
    public final float width;
    public final float height;

    public CardMetrics(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardMetrics)) return false;
        CardMetrics that = (CardMetrics) other;
        return r3.f_2.c(width, that.width) && r3.f_2.c(height, that.height);
    }

    @Override
    public int hashCode() {
        // Combines the two float hashes as 31 * hash(width) + hash(height), so the order of the
        // dimensions affects the result.
        int result = Float.hashCode(width);
        result = 31 * result + Float.hashCode(height);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.concat("ModernCatalogCardMetrics(width=", r3.f_2.d(width), ", height=", r3.f_2.d(height), ")");
    }
}
