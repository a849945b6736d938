/*
 * Composable callback that re-invokes PlayerComponents.endTimeLabel with the two long values, the
 * float and the boolean it captured. The stored requestFocusOnOpen value is used as the changed
 * flags, with its lowest bit forced on.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekBarLambda implements Function2 {
    public final long $startMs;
    public final long $endMs;
    public final float $thickness;
    public final boolean $isActive;
    public final int $requestFocusOnOpen;

    public SeekBarLambda(long startMs, long endMs, float thickness, boolean isActive, int requestFocusOnOpen) {
        this.$startMs = startMs;
        this.$endMs = endMs;
        this.$thickness = thickness;
        this.$isActive = isActive;
        this.$requestFocusOnOpen = requestFocusOnOpen;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Number) changed).intValue();
        // The | 1 sets bit 0, so a stored 4 becomes 5 and a stored 5 stays 5, before
        // updateChangedFlags processes it.
        int updatedFlags = app.state.ComposerKt.updateChangedFlags(this.$requestFocusOnOpen | 1);
        long j = this.$startMs;
        long j2 = this.$endMs;
        float f = this.$thickness;
        boolean z = this.$isActive;
        // The arguments go in capture order: startMs, endMs, thickness, isActive, then the
        // composer and flags.
        PlayerComponents.endTimeLabel(j, j2, f, z, c, updatedFlags);
        return Unit.INSTANCE;
    }
}
