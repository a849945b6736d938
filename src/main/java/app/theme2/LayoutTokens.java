/*
 * Immutable value of five layout measurements: TV and compact safe-area insets and a sidebar
 * content offset. Three further fractions appear only as literals in equals, hashCode and
 * toString, so every instance reports the same row anchor and hero fractions, and only the five
 * stored fields vary.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class LayoutTokens {
    public final float tvSafeHorizontal;
    public final float tvSafeVertical;
    public final float compactSafeHorizontal;
    public final float compactSafeVertical;
    public final float sidebarContentOffset;

    public LayoutTokens(
            float tvSafeHorizontal,
            float tvSafeVertical,
            float compactSafeHorizontal,
            float compactSafeVertical,
            float sidebarContentOffset
    ) {
        this.tvSafeHorizontal = tvSafeHorizontal;
        this.tvSafeVertical = tvSafeVertical;
        this.compactSafeHorizontal = compactSafeHorizontal;
        this.compactSafeVertical = compactSafeVertical;
        this.sidebarContentOffset = sidebarContentOffset;
    }

    // The row anchor and hero fractions are fixed constants; they still take part in equality, hashing and the string form.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The three literal comparisons always hold, so after the type test the result rests on
        // the five field checks through r3.f_2.c.
        return other instanceof LayoutTokens candidate
                && r3.f_2.c(this.tvSafeHorizontal, candidate.tvSafeHorizontal)
                && r3.f_2.c(this.tvSafeVertical, candidate.tvSafeVertical)
                && r3.f_2.c(this.compactSafeHorizontal, candidate.compactSafeHorizontal)
                && r3.f_2.c(this.compactSafeVertical, candidate.compactSafeVertical)
                && r3.f_2.c(this.sidebarContentOffset, candidate.sidebarContentOffset)
                && 0.42f == 0.42f
                && 0.62f == 0.62f
                && 0.72f == 0.72f;
    }

    @Override
    public final int hashCode() {
        // With the default 48f, Float.hashCode gives 0x42400000 = 1111490560, and times 31 this
        // wraps to 96468992 before tvSafeVertical is folded in.
        int result = Float.hashCode(this.tvSafeHorizontal) * 31;
        result = HashUtils.combineFloatHash(this.tvSafeVertical, result, 31);
        result = HashUtils.combineFloatHash(this.compactSafeHorizontal, result, 31);
        result = HashUtils.combineFloatHash(this.compactSafeVertical, result, 31);
        result = HashUtils.combineFloatHash(this.sidebarContentOffset, result, 31);
        // The fixed fractions are folded in after the stored fields, in the same order as in
        // toString, and add no variation between instances.
        result = HashUtils.combineFloatHash(0.42f, result, 31);
        result = HashUtils.combineFloatHash(0.62f, result, 31);
        return Float.hashCode(0.72f) + result;
    }

    @Override
    public final String toString() {
        String tvSafeHorizontal = r3.f_2.d(this.tvSafeHorizontal);
        String tvSafeVertical = r3.f_2.d(this.tvSafeVertical);
        String compactSafeHorizontal = r3.f_2.d(this.compactSafeHorizontal);
        String compactSafeVertical = r3.f_2.d(this.compactSafeVertical);
        String sidebarContentOffset = r3.f_2.d(this.sidebarContentOffset);

        // The builder takes the prefix and the first two values, a_2.A is handed the next two with
        // their labels, and finishBuilder gets the offset plus a fixed tail holding the three
        // fractions.
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanLayoutTokens(tvSafeHorizontal=",
                tvSafeHorizontal,
                ", tvSafeVertical=",
                tvSafeVertical,
                ", compactSafeHorizontal="
        );
        com.fasterxml.jackson.annotation.a_2.A(
                builder,
                compactSafeHorizontal,
                ", compactSafeVertical=",
                compactSafeVertical,
                ", sidebarContentOffset="
        );
        // The fraction text is a literal, so a constant changed in equals or hashCode must be
        // matched here by hand.
        return HashUtils.finishBuilder(builder, sidebarContentOffset,
                ", rowAnchor=0.42, detailsHeroWidthFraction=0.62, detailsHeroHeightFraction=0.72)");
    }
}
