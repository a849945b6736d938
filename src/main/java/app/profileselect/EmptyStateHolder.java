/*
 * A measure result with zero width and height, an empty alignment-line map and a placement step
 * that does nothing. PagerDefaults uses variant 0 inside its empty layout state.
 */
package app.profileselect;

import java.util.Map;

import kotlin.collections.MapsKt;

import measure.CardSizes;

public final class EmptyStateHolder implements CardSizes {
    public final int variant;
    public final Map alignmentLines;

    public EmptyStateHolder(int variant) {
        this.variant = variant;
        // Both branches store an empty map, so the variant does not affect the alignment lines.
        switch (variant) {
            case 1:
                alignmentLines = MapsKt.emptyMap();
                return;
            default:
                alignmentLines = MapsKt.emptyMap();
                return;
        }
    }

    private final void firstNoOp() {}

    private final void secondNoOp() {}

    @Override
    public final int getWidth() {
        // Every variant reports zero, here and in getHeight.
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getHeight() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Map getAlignmentLines() {
        switch (this.variant) {
            case 0:
                return this.alignmentLines;
            default:
                return this.alignmentLines;
        }
    }

    @Override
    public final void placeChildren() {
        int variant = this.variant;
    }
}
