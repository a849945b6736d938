/*
 * Immutable value of eight stroke widths, from none through hairline, thin, medium, focus and
 * heavy to progress and divider. The shared default gives focus the same 2 as medium and divider
 * the same 1 as hairline, so fields may hold equal values. equals, hashCode and toString cover all
 * eight in declaration order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class StrokeTokens {
    public final float none;
    public final float hairline;
    public final float thin;
    public final float medium;
    public final float focus;
    public final float heavy;
    public final float progress;
    public final float divider;

    public StrokeTokens(
            float none,
            float hairline,
            float thin,
            float medium,
            float focus,
            float heavy,
            float progress,
            float divider
    ) {
        // Stored as given with no range or order checks; none is 0 in the default, but nothing
        // here requires it.
        this.none = none;
        this.hairline = hairline;
        this.thin = thin;
        this.medium = medium;
        this.focus = focus;
        this.heavy = heavy;
        this.progress = progress;
        this.divider = divider;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All eight widths must match through r3.f_2.c, checked in field order and stopping at the
        // first mismatch.
        return other instanceof StrokeTokens candidate
                && r3.f_2.c(this.none, candidate.none)
                && r3.f_2.c(this.hairline, candidate.hairline)
                && r3.f_2.c(this.thin, candidate.thin)
                && r3.f_2.c(this.medium, candidate.medium)
                && r3.f_2.c(this.focus, candidate.focus)
                && r3.f_2.c(this.heavy, candidate.heavy)
                && r3.f_2.c(this.progress, candidate.progress)
                && r3.f_2.c(this.divider, candidate.divider);
    }

    @Override
    public final int hashCode() {
        // none is 0f in the default, so the start is 0; hairline at 1f then enters with bits
        // 0x3F800000 = 1065353216 through combineFloatHash.
        int result = Float.hashCode(this.none) * 31;
        result = HashUtils.combineFloatHash(this.hairline, result, 31);
        result = HashUtils.combineFloatHash(this.thin, result, 31);
        result = HashUtils.combineFloatHash(this.medium, result, 31);
        result = HashUtils.combineFloatHash(this.focus, result, 31);
        result = HashUtils.combineFloatHash(this.heavy, result, 31);
        result = HashUtils.combineFloatHash(this.progress, result, 31);
        return Float.hashCode(this.divider) + result;
    }

    @Override
    public final String toString() {
        String none = r3.f_2.d(this.none);
        String hairline = r3.f_2.d(this.hairline);
        String thin = r3.f_2.d(this.thin);
        String medium = r3.f_2.d(this.medium);
        String focus = r3.f_2.d(this.focus);
        String heavy = r3.f_2.d(this.heavy);
        String progress = r3.f_2.d(this.progress);
        String divider = r3.f_2.d(this.divider);

        // Values are written two at a time: the builder takes the prefix and the first pair, the
        // a_2.A calls take the next pairs, and the last call takes progress, divider and the
        // closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanStrokeTokens(none=",
                none,
                ", hairline=",
                hairline,
                ", thin="
        );
        com.fasterxml.jackson.annotation.a_2.A(builder, thin, ", medium=", medium, ", focus=");
        com.fasterxml.jackson.annotation.a_2.A(builder, focus, ", heavy=", heavy, ", progress=");
        return com.fasterxml.jackson.annotation.a_2.l(builder, progress, ", divider=", divider, ")");
    }
}
