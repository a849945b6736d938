/*
 * Immutable value of seven sidebar sizes, from a hidden width through compact, closed and expanded
 * widths to item and leading-visual sizes. ComponentDefaults builds one from 0, 72, 184, 262, 148,
 * 52 and 34, and equality, hashing and toString cover all seven fields in declaration order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class SidebarSizes {
    public final float hiddenWidth;
    public final float compactWidth;
    public final float closedWidth;
    public final float expandedWidth;
    public final float expandedItemWidth;
    public final float railItemHeight;
    public final float leadingVisual;

    public SidebarSizes(
            float hiddenWidth,
            float compactWidth,
            float closedWidth,
            float expandedWidth,
            float expandedItemWidth,
            float railItemHeight,
            float leadingVisual
    ) {
        // Fields are assigned in parameter order with no checks, so the widths need not grow from
        // hidden to expanded.
        this.hiddenWidth = hiddenWidth;
        this.compactWidth = compactWidth;
        this.closedWidth = closedWidth;
        this.expandedWidth = expandedWidth;
        this.expandedItemWidth = expandedItemWidth;
        this.railItemHeight = railItemHeight;
        this.leadingVisual = leadingVisual;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Pattern matching turns down null and other types, and the seven field checks through
        // r3.f_2.c then stop at the first mismatch.
        return other instanceof SidebarSizes candidate
                && r3.f_2.c(this.hiddenWidth, candidate.hiddenWidth)
                && r3.f_2.c(this.compactWidth, candidate.compactWidth)
                && r3.f_2.c(this.closedWidth, candidate.closedWidth)
                && r3.f_2.c(this.expandedWidth, candidate.expandedWidth)
                && r3.f_2.c(this.expandedItemWidth, candidate.expandedItemWidth)
                && r3.f_2.c(this.railItemHeight, candidate.railItemHeight)
                && r3.f_2.c(this.leadingVisual, candidate.leadingVisual);
    }

    @Override
    public final int hashCode() {
        // With hiddenWidth 0f, as in the shared default, Float.hashCode is 0, so the start value
        // is 0 and the hash comes from the later fields; -0f has the bits 0x80000000 instead, so
        // it hashes differently.
        int result = Float.hashCode(this.hiddenWidth) * 31;
        result = HashUtils.combineFloatHash(this.compactWidth, result, 31);
        result = HashUtils.combineFloatHash(this.closedWidth, result, 31);
        result = HashUtils.combineFloatHash(this.expandedWidth, result, 31);
        result = HashUtils.combineFloatHash(this.expandedItemWidth, result, 31);
        result = HashUtils.combineFloatHash(this.railItemHeight, result, 31);
        return Float.hashCode(this.leadingVisual) + result;
    }

    @Override
    public final String toString() {
        // Each size goes through r3.f_2.d to a String first.
        String hiddenWidth = r3.f_2.d(this.hiddenWidth);
        String compactWidth = r3.f_2.d(this.compactWidth);
        String closedWidth = r3.f_2.d(this.closedWidth);
        String expandedWidth = r3.f_2.d(this.expandedWidth);
        String expandedItemWidth = r3.f_2.d(this.expandedItemWidth);
        String railItemHeight = r3.f_2.d(this.railItemHeight);
        String leadingVisual = r3.f_2.d(this.leadingVisual);

        // The builder takes the prefix and the first two widths, the a_2.A calls add two sizes
        // each, and finishBuilder receives leadingVisual and the closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanSidebarSizes(hiddenWidth=",
                hiddenWidth,
                ", compactWidth=",
                compactWidth,
                ", closedWidth="
        );
        com.fasterxml.jackson.annotation.a_2.A(builder, closedWidth, ", expandedWidth=", expandedWidth, ", expandedItemWidth=");
        com.fasterxml.jackson.annotation.a_2.A(builder, expandedItemWidth, ", railItemHeight=", railItemHeight, ", leadingVisual=");
        return HashUtils.finishBuilder(builder, leadingVisual, ")");
    }
}
