/*
 * Holds seven colour values in a fixed order, and equals, hashCode and toString all walk the
 * fields in declaration order. Adding a field means updating the constructor and all three methods
 * together.
 */
package app.theme2;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import hashing.LongHashHelper;
import util.HashUtils;

/**
 * Seven colors kept as raw long values. Equality and hashing use the bits, while toString formats
 * each one through Color.
 */
public final class ExtendedColors {
    public final long backgroundElevated;
    public final long backgroundCard;
    public final long textSecondary;
    public final long textTertiary;
    public final long focusRing;
    public final long focusBackground;
    public final long rating;

    public ExtendedColors(
            long backgroundElevated,
            long backgroundCard,
            long textSecondary,
            long textTertiary,
            long focusRing,
            long focusBackground,
            long rating
    ) {
        this.backgroundElevated = backgroundElevated;
        this.backgroundCard = backgroundCard;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.focusRing = focusRing;
        this.focusBackground = focusBackground;
        this.rating = rating;
    }

    /**
     * Only textSecondary has an accessor; the other colours are read through the public final
     * fields.
     */
    public final long getTextSecondary() {
        return this.textSecondary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExtendedColors)) {
            return false;
        } else {
            ExtendedColors that = (ExtendedColors) other;
            // == compares the two longs bit for bit. The chain returns false at
            // the first color that differs.
            if (this.backgroundElevated != that.backgroundElevated) {
                return false;
            } else if (this.backgroundCard != that.backgroundCard) {
                return false;
            } else if (this.textSecondary != that.textSecondary) {
                return false;
            } else if (this.textTertiary != that.textTertiary) {
                return false;
            } else if (this.focusRing != that.focusRing) {
                return false;
            } else if (this.focusBackground != that.focusBackground) {
                return false;
            } else {
                // The last comparison is itself the result, so rating decides once the other six
                // colours match.
                return this.rating == that.rating;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode hashes each packed colour. backgroundElevated
        // is multiplied first and rating is added last, so the result depends on field order.
        int result = Long.hashCode(this.backgroundElevated) * 31;
        // Each middle colour goes through LongHashHelper.combineLongHash with the running result
        // and multiplier 31; its argument order differs from the float helper used by the size
        // classes.
        result = LongHashHelper.combineLongHash(result, 31, this.backgroundCard);
        result = LongHashHelper.combineLongHash(result, 31, this.textSecondary);
        result = LongHashHelper.combineLongHash(result, 31, this.textTertiary);
        result = LongHashHelper.combineLongHash(result, 31, this.focusRing);
        result = LongHashHelper.combineLongHash(result, 31, this.focusBackground);
        // Long.hashCode folds the high 32 bits into the low 32 by XOR; for example
        // 0x0000000100000002L gives 1 ^ 2 = 3.
        return Long.hashCode(this.rating) + result;
    }

    @Override
    public final String toString() {
        // ColorKt.describe is called once per field up front, and the results are then stitched
        // into the text with the field labels.
        String backgroundElevated = ColorKt.describe(this.backgroundElevated);
        String backgroundCard = ColorKt.describe(this.backgroundCard);
        String textSecondary = ColorKt.describe(this.textSecondary);
        String textTertiary = ColorKt.describe(this.textTertiary);
        String focusRing = ColorKt.describe(this.focusRing);
        String focusBackground = ColorKt.describe(this.focusBackground);
        String rating = ColorKt.describe(this.rating);
        // The builder starts with the prefix and the first two colours, each a_2.A call is handed
        // the next two values with their labels, and finishBuilder receives the last colour and
        // the closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanExtendedColors(backgroundElevated=",
                backgroundElevated, ", backgroundCard=", backgroundCard, ", textSecondary=");
        com.fasterxml.jackson.annotation.a_2.A(builder, textSecondary, ", textTertiary=", textTertiary, ", focusRing=");
        com.fasterxml.jackson.annotation.a_2.A(builder, focusRing, ", focusBackground=", focusBackground, ", rating=");
        return HashUtils.finishBuilder(builder, rating, ")");
    }
}
