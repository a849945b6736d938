/*
 * Immutable value object for eight text-role colours, each held as a packed long. equals compares
 * the raw longs in declaration order and returns false at the first difference. hashCode folds
 * them through LongHashHelper.combineLongHash, and toString renders each value through
 * ColorKt.describe.
 */
package app.theme2;

import app.lambda.ColorKt;

import androidx.compose.ui.graphics.Color;
import hashing.LongHashHelper;

public final class TextColors {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long disabled;
    public final long inverse;
    public final long onAccent;
    public final long onOverlay;
    public final long metadata;

    /**
     * Eight long parameters in field order; because they share one type, swapping two compiles
     * without error and silently swaps the roles.
     */
    public TextColors(long primary, long secondary, long tertiary, long disabled, long inverse, long onAccent, long onOverlay, long metadata) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.disabled = disabled;
        this.inverse = inverse;
        this.onAccent = onAccent;
        this.onOverlay = onOverlay;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextColors)) {
            return false;
        }
        TextColors other = (TextColors) o;
        // Comparison is exact long equality, so two colours count as equal only if every bit of
        // their packed values matches.
        long otherPrimary = other.primary;
        if (this.primary != otherPrimary) {
            return false;
        }
        if (secondary != other.secondary) {
            return false;
        }
        if (tertiary != other.tertiary) {
            return false;
        }
        if (disabled != other.disabled) {
            return false;
        }
        if (inverse != other.inverse) {
            return false;
        }
        if (onAccent != other.onAccent) {
            return false;
        }
        if (onOverlay != other.onOverlay) {
            return false;
        }
        if (metadata != other.metadata) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // primary times 31 seeds the hash. Each following field up to onOverlay is combined with
        // multiplier 31, innermost first, and metadata's hash is added last. Keep this order in
        // line with equals when adding a role.
        int hash = LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(LongHashHelper.combineLongHash(
                LongHashHelper.combineLongHash(Long.hashCode(this.primary) * 31, 31, secondary), 31, tertiary),
                31, disabled), 31, inverse), 31, onAccent), 31, onOverlay);
        return Long.hashCode(metadata) + hash;
    }

    @Override
    public final String toString() {
        // Each value goes through Color.formatColor rather than printing the raw long.
        return "TeltaVanTextColors(primary=" + ColorKt.describe(this.primary) + ", secondary=" + ColorKt.describe(this.secondary) + ", " +
                "tertiary=" + ColorKt.describe(this.tertiary) + ", disabled=" + ColorKt.describe(this.disabled) + ", inverse=" +
                ColorKt.describe(this.inverse) + ", onAccent=" + ColorKt.describe(this.onAccent) + ", " +
                "onOverlay=" + ColorKt.describe(this.onOverlay) + ", metadata=" + ColorKt.describe(this.metadata) +
                ")";
    }
}
