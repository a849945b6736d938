/*
 * Composes a shimmer line again with the stored width, height and brush. The first argument must
 * be the composer and the second a Number, whose value is not read. The stored flags are sent with
 * bit 0 set.
 */
package app.ui8;

import app.browse.ComponentsKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatPairLambda implements Function2 {
    public final float width;
    public final float height;
    public final Brush brush;
    /**
     * The changed mask from the first call. Bit 0 is set on it before it is passed on.
     */
    public final int flags;

    public FloatPairLambda(float width, float height, Brush brush, int flags) {
        this.width = width;
        this.height = height;
        this.brush = brush;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ComponentsKt.shimmerLine(this.width, this.height, this.brush, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
