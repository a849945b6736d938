/*
 * Captures the arguments for PlayerOverlays.ProgressIndicator and replays them when invoked with a
 * composer, passing flags built from 1 instead of the incoming ones. Only the seven stored values
 * reach the call.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final boolean enabled;
    public final long positionMs;
    public final long bufferedMs;
    public final int width;
    public final int height;
    public final float alpha;
    public final u1.q_2 modifier;

    public ProgressIndicatorContent(boolean z, long j, long j2, int i, int i2, float f, u1.q_2 modifier, int i3) {
        this.enabled = z;
        this.positionMs = j;
        this.bufferedMs = j2;
        this.width = i;
        this.height = i2;
        this.alpha = f;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changed = app.state.ComposerKt.updateChangedFlags(1);
        PlayerOverlays.ProgressIndicator(this.enabled, this.positionMs, this.bufferedMs, this.width, this.height, this.alpha, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
