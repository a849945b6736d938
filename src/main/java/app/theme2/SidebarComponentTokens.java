/*
 * Immutable value of ten sidebar measurements: legacy and current collapsed and expanded widths,
 * item size, icon size, leading visual, panel radius and content gap. The constructor does not
 * check ranges or relations between the widths, and equals, hashCode and toString all walk the ten
 * fields in declaration order.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class SidebarComponentTokens {
    /**
     * The legacy pair is stored beside the current widths, and both pairs take part in equality,
     * hashing and the string form.
     */
    public final float legacyCollapsedWidth;
    public final float legacyExpandedWidth;
    public final float collapsedWidth;
    public final float expandedWidth;
    public final float itemHeight;
    public final float itemWidth;
    public final float iconSize;
    public final float leadingVisual;
    public final float panelRadius;
    public final float contentGap;

    public SidebarComponentTokens(
            float legacyCollapsedWidth,
            float legacyExpandedWidth,
            float collapsedWidth,
            float expandedWidth,
            float itemHeight,
            float itemWidth,
            float iconSize,
            float leadingVisual,
            float panelRadius,
            float contentGap
    ) {
        // Arguments map to fields strictly by position, and because all ten are floats, swapped
        // arguments still compile.
        this.legacyCollapsedWidth = legacyCollapsedWidth;
        this.legacyExpandedWidth = legacyExpandedWidth;
        this.collapsedWidth = collapsedWidth;
        this.expandedWidth = expandedWidth;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.iconSize = iconSize;
        this.leadingVisual = leadingVisual;
        this.panelRadius = panelRadius;
        this.contentGap = contentGap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All ten fields must pass r3.f_2.c in declaration order, and the chain stops at the first
        // one that fails; null or another type fails the pattern test first.
        return other instanceof SidebarComponentTokens candidate
                && r3.f_2.c(this.legacyCollapsedWidth, candidate.legacyCollapsedWidth)
                && r3.f_2.c(this.legacyExpandedWidth, candidate.legacyExpandedWidth)
                && r3.f_2.c(this.collapsedWidth, candidate.collapsedWidth)
                && r3.f_2.c(this.expandedWidth, candidate.expandedWidth)
                && r3.f_2.c(this.itemHeight, candidate.itemHeight)
                && r3.f_2.c(this.itemWidth, candidate.itemWidth)
                && r3.f_2.c(this.iconSize, candidate.iconSize)
                && r3.f_2.c(this.leadingVisual, candidate.leadingVisual)
                && r3.f_2.c(this.panelRadius, candidate.panelRadius)
                && r3.f_2.c(this.contentGap, candidate.contentGap);
    }

    @Override
    public final int hashCode() {
        // The hash starts with legacyCollapsedWidth, folds the eight middle fields through
        // combineFloatHash with multiplier 31 and adds contentGap last, so it depends on field
        // order.
        int result = Float.hashCode(this.legacyCollapsedWidth) * 31;
        result = HashUtils.combineFloatHash(this.legacyExpandedWidth, result, 31);
        result = HashUtils.combineFloatHash(this.collapsedWidth, result, 31);
        result = HashUtils.combineFloatHash(this.expandedWidth, result, 31);
        result = HashUtils.combineFloatHash(this.itemHeight, result, 31);
        result = HashUtils.combineFloatHash(this.itemWidth, result, 31);
        result = HashUtils.combineFloatHash(this.iconSize, result, 31);
        result = HashUtils.combineFloatHash(this.leadingVisual, result, 31);
        result = HashUtils.combineFloatHash(this.panelRadius, result, 31);
        return Float.hashCode(this.contentGap) + result;
    }

    @Override
    public final String toString() {
        // Each field goes through r3.f_2.d to a String before the builder is made.
        String legacyCollapsedWidth = r3.f_2.d(this.legacyCollapsedWidth);
        String legacyExpandedWidth = r3.f_2.d(this.legacyExpandedWidth);
        String collapsedWidth = r3.f_2.d(this.collapsedWidth);
        String expandedWidth = r3.f_2.d(this.expandedWidth);
        String itemHeight = r3.f_2.d(this.itemHeight);
        String itemWidth = r3.f_2.d(this.itemWidth);
        String iconSize = r3.f_2.d(this.iconSize);
        String leadingVisual = r3.f_2.d(this.leadingVisual);
        String panelRadius = r3.f_2.d(this.panelRadius);
        String contentGap = r3.f_2.d(this.contentGap);

        // The text is built two values at a time: the builder takes the prefix and the first pair,
        // each a_2.A call takes the next pair with its labels, and the last call gets panelRadius,
        // contentGap and the closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanSidebarComponentTokens(legacyCollapsedWidth=",
                legacyCollapsedWidth,
                ", legacyExpandedWidth=",
                legacyExpandedWidth,
                ", collapsedWidth="
        );
        // Each trailing label names the next field to be written, so a call's last label belongs
        // to the first value of the following call.
        com.fasterxml.jackson.annotation.a_2.A(builder, collapsedWidth, ", expandedWidth=", expandedWidth, ", itemHeight=");
        com.fasterxml.jackson.annotation.a_2.A(builder, itemHeight, ", itemWidth=", itemWidth, ", iconSize=");
        com.fasterxml.jackson.annotation.a_2.A(builder, iconSize, ", leadingVisual=", leadingVisual, ", panelRadius=");
        return com.fasterxml.jackson.annotation.a_2.l(builder, panelRadius, ", contentGap=", contentGap, ")");
    }
}
