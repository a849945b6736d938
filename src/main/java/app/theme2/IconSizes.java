/*
 * Immutable set of five icon sizes from xs to xl, with value equality, an order-dependent hash and
 * a labelled string form; ComponentDefaults builds one from 14, 18, 22, 28 and 36.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class IconSizes {
    public final float xs;
    public final float sm;
    public final float md;
    public final float lg;
    public final float xl;

    public IconSizes(float xs, float sm, float md, float lg, float xl) {
        this.xs = xs;
        this.sm = sm;
        this.md = md;
        this.lg = lg;
        this.xl = xl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every size must match through r3.f_2.c, and the check stops at the first differing size.
        return other instanceof IconSizes candidate
                && r3.f_2.c(this.xs, candidate.xs)
                && r3.f_2.c(this.sm, candidate.sm)
                && r3.f_2.c(this.md, candidate.md)
                && r3.f_2.c(this.lg, candidate.lg)
                && r3.f_2.c(this.xl, candidate.xl);
    }

    @Override
    public final int hashCode() {
        // For xs = 14f, Float.hashCode gives the bits 0x41600000 = 1096810496, and times 31 this
        // wraps in int arithmetic to -358612992 before the other sizes are folded in.
        int result = Float.hashCode(this.xs) * 31;
        result = HashUtils.combineFloatHash(this.sm, result, 31);
        result = HashUtils.combineFloatHash(this.md, result, 31);
        result = HashUtils.combineFloatHash(this.lg, result, 31);
        return Float.hashCode(this.xl) + result;
    }

    @Override
    public final String toString() {
        String xs = r3.f_2.d(this.xs);
        String sm = r3.f_2.d(this.sm);
        String md = r3.f_2.d(this.md);
        String lg = r3.f_2.d(this.lg);
        String xl = r3.f_2.d(this.xl);

        // The builder takes the prefix, xs and sm, a_2.A is handed md and lg with their labels,
        // and finishBuilder gets xl and the closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanIconSizes(xs=", xs, ", sm=", sm, ", md=");
        com.fasterxml.jackson.annotation.a_2.A(builder, md, ", lg=", lg, ", xl=");
        return HashUtils.finishBuilder(builder, xl, ")");
    }
}
