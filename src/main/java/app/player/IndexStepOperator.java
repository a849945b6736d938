/*
 * Steps an integer index by one, with bounds chosen by mode. Mode 1 increments and caps at 5 (4 →
 * 5, 5 → 5). Every other mode decrements and floors at 0 (3 → 2, 0 → 0, -4 → 0).
 */
package app.player;

import java.util.function.IntUnaryOperator;

import kotlin.ranges.RangesKt;

public final class IndexStepOperator implements IntUnaryOperator {
    public final int mode;

    public IndexStepOperator(int i) {
        this.mode = i;
    }

    @Override
    public final int applyAsInt(int i) {
        switch (this.mode) {
            case 0:
                return RangesKt.coerceAtLeast(i - 1, 0);
            case 1:
                return RangesKt.coerceAtMost(i + 1, 5);
            case 2:
                if (i > 0) {
                    return i - 1;
                }
                return 0;
            default:
                if (i > 0) {
                    return i - 1;
                }
                return 0;
        }
    }
}
