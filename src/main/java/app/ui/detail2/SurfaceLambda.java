/*
 * Composable body that renders DetailScreensKt.TrailerSeekBar with the progress and track colors
 * captured at construction.
 */
package app.ui.detail2;

import androidx.compose.runtime.Composer;
import app.state.ComposerHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final long $progressColor;
    public final long $trackColor;

    public SurfaceLambda(long j, long j2, int i) {
        this.$progressColor = j;
        this.$trackColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming obj2 flags are ignored; the fixed value 1 goes through updateChangedFlags.
        int changed = ComposerHelpers.updateChangedFlags(1);
        DetailScreensKt.TrailerSeekBar(this.$progressColor, this.$trackColor, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
